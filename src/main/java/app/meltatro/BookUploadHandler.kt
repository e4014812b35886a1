package app.meltatro

import com.frame.book.page.localstore.LocalBookFiles
import com.frame.book.page.localstore.LocalBookType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Accepts a multipart book upload into the local book directory.
 */
class BookUploadHandler : vc.h_2 {
    override fun b(request: vc.b_2, response: vc.e_2) {
        // 处理请求并返回响应
        try {
            // A body that is not multipart gets no response from this handler.
            if ((request as vc.c_2).l !is tc.d_2) return
            val body = request.l as tc.d_2
            val params = request as vc.`a$a$a`
            // The name is used exactly as sent; the canonical check below is what keeps it inside
            // the book folder.
            val filename = params.n().getString("name")
            // A missing or non-numeric size throws here and is handled by the outer catch.
            val fileSize = params.n().getString("size").toLong()


            // 创建一个文件用于接收上传的书籍
            val bookDir = File(LocalBookFiles.getBookDirectory(), "")
            val file = File(bookDir, filename )
            // Rejects names such as "../x" that would resolve outside the book directory.
            if (!isInsideDir(bookDir, file)) {
                val errorResponse = ServerResponse(400, "文件名无效", null)
                response.p("application/json")
                response.k(errorResponse.toJson2())
                return
            }

            val typeKey = kotlin.io.b_2.f0(file)
            // The first LocalBookType whose match accepts the key decides the format.
            val type = LocalBookType.values().firstOrNull {
                it.match(typeKey)
            }
            if (type == null) {
                val errorResponse = ServerResponse(400, "不支持的格式", null)
                response.p("application/json")
                response.k(errorResponse.toJson2())
                return
            }

            // A name already in the library is refused before any bytes are written.
            if (LocalBookFiles.findBookByName(filename) != null) {
                val errorResponse = ServerResponse(500, "书籍已存在", null)
                response.p("application/json")
                response.k(errorResponse.toJson2())
                return
            }

            // 文件输出流，由解析器打开、结束回调关闭
            val fos = Ref.ObjectRef<FileOutputStream>()
            // new 一个锁来确保只接受第一个 Part
            val hasReceivedFile = AtomicBoolean(false)
            // 设置上传文件解析器
            body.k = BookUploadCallback(
                hasReceivedFile = hasReceivedFile, filename = filename, fos = fos, file = file, body = body,
                size = fileSize
            )

            // 当所有文件都写入完毕后关闭文件输出流
            (request as com.koushikdutta.async.p_2).b = BookUploadErrorCallback(
                file = file, fos = fos, size = fileSize, response = response
            )


        } catch (exception: Exception) {
            exception.printStackTrace()
            // Any failure ends with status 500 and the exception message as the body.
            response.i = 500 // Internal Server Error
            response.k(exception.message)
        }

    }

    /**
     * Appending the separator stops a sibling folder whose name begins with the book folder's name
     * from passing the prefix test.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        return file.canonicalPath.startsWith(dirPath + File.separator)
    }
}
