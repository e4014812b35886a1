/*
 * Receives a book uploaded as multipart form data into the local book directory. The query string
 * gives the file name and the declared size; names resolving outside the directory, extensions no
 * LocalBookType matches and names LocalBookFiles already knows are each refused with a JSON
 * ServerResponse. Otherwise it installs BookUploadCallback to write the first file part and
 * BookUploadErrorCallback to verify the size and reply when the request ends, the two sharing one
 * stream Ref.
 */
package app.meltatro

import com.koushikdutta.async.http.body.AsyncHttpRequestBody
import com.koushikdutta.async.http.body.MultipartFormDataBody
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback

import com.frame.book.page.localstore.LocalBookFiles
import com.frame.book.page.localstore.LocalBookType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class BookUploadHandler : HttpServerRequestCallback {
    override fun onRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        // 处理请求并返回响应
        try {
            // Non-multipart bodies return here without sending any reply.
            if (request.getBody<AsyncHttpRequestBody<*>>() !is MultipartFormDataBody) return
            val body = request.getBody<MultipartFormDataBody>()
            val params = request
            val filename = params.query.getString("name")
            // A missing or non-numeric size throws here and ends in the catch block's 500 reply
            // carrying the exception message.
            val fileSize = params.query.getString("size").toLong()


            // 创建一个文件用于接收上传的书籍
            val bookDir = File(LocalBookFiles.getBookDirectory(), "")
            val file = File(bookDir, filename )
            // Example: name ../x.epub resolves to the directory's parent, so it gets 400 文件名无效
            // before anything is written.
            if (!isInsideDir(bookDir, file)) {
                val errorResponse = ServerResponse(400, "文件名无效", null)
                response.setContentType("application/json")
                response.send(errorResponse.toJson2())
                return
            }

            // extension is the text after the last dot, or empty when the name has none.
            val typeKey = file.extension
            val type = LocalBookType.values().firstOrNull {
                it.match(typeKey)
            }
            if (type == null) {
                val errorResponse = ServerResponse(400, "不支持的格式", null)
                response.setContentType("application/json")
                response.send(errorResponse.toJson2())
                return
            }

            if (LocalBookFiles.findBookByName(filename) != null) {
                val errorResponse = ServerResponse(500, "书籍已存在", null)
                response.setContentType("application/json")
                response.send(errorResponse.toJson2())
                return
            }

            // 文件输出流，由解析器打开、结束回调关闭
            val fos = Ref.ObjectRef<FileOutputStream>()
            // new 一个锁来确保只接受第一个 Part
            val hasReceivedFile = AtomicBoolean(false)
            // 设置上传文件解析器
            body.multipartCallback = BookUploadCallback(
                hasReceivedFile = hasReceivedFile, filename = filename, fos = fos, file = file, body = body,
                size = fileSize
            )

            // 当所有文件都写入完毕后关闭文件输出流
            request.endCallback = BookUploadErrorCallback(
                file = file, fos = fos, size = fileSize, response = response
            )


        } catch (exception: Exception) {
            exception.printStackTrace()
            response.code(500) // Internal Server Error
            response.send(exception.message)
        }

    }

    /**
     * The trailing separator keeps a sibling such as books2 from matching books, and the directory
     * itself fails the test.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        return file.canonicalPath.startsWith(dirPath + File.separator)
    }
}
