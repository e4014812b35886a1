/*
 * Receives a TrueType font as multipart form data into the diyfont folder of the app's external
 * files directory. The query string gives the name and declared size; names resolving outside the
 * folder get a JSON 400, and the file is created empty before any data arrives. Otherwise
 * FontUploadCallback writes the first file part and FontUploadErrorCallback checks the size and
 * replies when the request ends, the two sharing one stream Ref.
 */
package app.meltatro

import com.koushikdutta.async.http.body.AsyncHttpRequestBody
import com.koushikdutta.async.http.body.MultipartFormDataBody
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import com.koushikdutta.async.http.server.AsyncHttpServerResponse
import com.koushikdutta.async.http.server.HttpServerRequestCallback

import app.AppHolder
import app.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class FontUploadHandler : HttpServerRequestCallback {
    override fun onRequest(request: AsyncHttpServerRequest, response: AsyncHttpServerResponse) {
        // 处理请求并返回响应
        try {
            if (request.getBody<AsyncHttpRequestBody<*>>() !is MultipartFormDataBody) return
            val body = request.getBody<MultipartFormDataBody>()
            val params = request
            // Every case-sensitive .ttf is removed and one is appended below: my.ttf becomes
            // diyfont/my.ttf, while A.TTF becomes A.TTF.ttf.
            val filename = params.query.getString("name").replace(".ttf", "", false)
            // A missing or non-numeric size throws and ends in the 500 reply below.
            val fileSize = params.query.getString("size").toLong()


            // 创建一个文件用于接收上传的字体
            val file = File(AppHolder.application.getExternalFilesDir(null), "diyfont${File.separator}${filename}.ttf")
            val fontDir = File(AppHolder.application.getExternalFilesDir(null), "diyfont")
            // Example: name ../x becomes diyfont/../x.ttf, which resolves above diyfont and gets
            // 400 文件名无效.
            if (!isInsideDir(fontDir, file)) {
                val errorResponse = ServerResponse(400, "文件名无效", null)
                response.setContentType("application/json")
                response.send(errorResponse.toJson2())
                return
            }

            try {
                // Creates the folder and an empty file ahead of the data; an IOException is only
                // printed and the upload proceeds.
                if (FileUtils.ensureDir(file.parentFile)) {
                    file.createNewFile()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (file.extension.lowercase() != "ttf".lowercase()) {
                val errorResponse = ServerResponse(400, "不支持的格式", null)
                response.setContentType("application/json")
                response.send(errorResponse.toJson2())
                return
            }
            // 文件输出流，由解析器打开、结束回调关闭
            val fos = Ref.ObjectRef<FileOutputStream>()
            // new 一个锁来确保只接受第一个 Part
            val hasReceivedFile = AtomicBoolean(false)
            // 设置上传文件解析器
            body.multipartCallback = FontUploadCallback(
                hasReceivedFile = hasReceivedFile, filename = filename, fos = fos, file = file, body = body,
                size = fileSize
            )

            // 当所有文件都写入完毕后关闭文件输出流
            request.endCallback = FontUploadErrorCallback(
                file = file, fos = fos, size = fileSize, response = response
            )


        } catch (exception: Exception) {
            exception.printStackTrace()
            response.code(500) // Internal Server Error
            response.send(exception.message)
        }

    }

    /**
     * Requires the file strictly below dir: the added separator stops diyfont2 from passing as
     * diyfont.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        return file.canonicalPath.startsWith(dirPath + File.separator)
    }
}
