package app.meltatro

import app.AppHolder
import app.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Accepts a multipart font upload into the diyfont folder under the app's external files
 * directory.
 */
class FontUploadHandler : vc.h_2 {
    override fun b(request: vc.b_2, response: vc.e_2) {
        // 处理请求并返回响应
        try {
            // A body that is not multipart gets no response from this handler.
            if ((request as vc.c_2).l !is tc.d_2) return
            val body = request.l as tc.d_2
            val params = request as vc.`a$a$a`
            val filename = kotlin.text.o_2.B(params.n().getString("name"), ".ttf", "", false)
            // A missing or non-numeric size throws here and is handled by the outer catch.
            val fileSize = params.n().getString("size").toLong()


            // 创建一个文件用于接收上传的字体
            val file = File(AppHolder.application.getExternalFilesDir(null), "diyfont${File.separator}${filename}.ttf")
            val fontDir = File(AppHolder.application.getExternalFilesDir(null), "diyfont")
            // The canonical path check rejects names such as "../x" that would resolve outside
            // diyfont.
            if (!isInsideDir(fontDir, file)) {
                val errorResponse = ServerResponse(400, "文件名无效", null)
                response.p("application/json")
                response.k(errorResponse.toJson2())
                return
            }

            try {
                // The file is created only after its folder exists; an IOException is logged and
                // the upload carries on.
                if (FileUtils.ensureDir(file.parentFile)) {
                    file.createNewFile()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (!b0.b_2.f(kotlin.io.b_2.f0(file).lowercase(), "ttf".lowercase())) {
                val errorResponse = ServerResponse(400, "不支持的格式", null)
                response.p("application/json")
                response.k(errorResponse.toJson2())
                return
            }
            // 文件输出流，由解析器打开、结束回调关闭
            val fos = Ref.ObjectRef<FileOutputStream>()
            // new 一个锁来确保只接受第一个 Part
            val hasReceivedFile = AtomicBoolean(false)
            // 设置上传文件解析器
            body.k = FontUploadCallback(
                hasReceivedFile = hasReceivedFile, filename = filename, fos = fos, file = file, body = body,
                size = fileSize
            )

            // 当所有文件都写入完毕后关闭文件输出流
            (request as com.koushikdutta.async.p_2).b = FontUploadErrorCallback(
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
     * Appending the separator stops a sibling folder such as "diyfont2" from passing the prefix
     * test.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        return file.canonicalPath.startsWith(dirPath + File.separator)
    }
}
