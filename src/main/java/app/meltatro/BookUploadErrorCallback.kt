/*
 * Finishes a book upload when the request ends: closes the stream and counts the upload good only
 * if the file exists and its length equals the declared size. A good upload is registered as a
 * local book; in both outcomes a JSON reply is sent and two services are refreshed.
 */
package app.meltatro

import app.util2.AppServices
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.http.server.AsyncHttpServerResponse

import com.frame.book.page.localstore.LocalBookFiles
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class BookUploadErrorCallback(
    private val file: File,
    private val fos: Ref.ObjectRef<FileOutputStream>,
    private val size: Long,
    private val response: AsyncHttpServerResponse
) : CompletedCallback {
    override fun onCompleted(exception: Exception?) {
        // 检查读取的文件长度是否与原始文件长度一致
        val fileSize = file.length()
        val originalFileSize = size

        // 关闭文件输出流
        fos.element?.close()


        // 根据文件大小比较结果返回响应
        val serverResponse = if (file.exists() && fileSize == originalFileSize) {
            LocalBookFiles.addLocalBook(file.path,"wifi")
            // 文件上传成功，自动加入书架
            ServerResponse(200, "上传成功", null)
        } else {
            ServerResponse(500, "上传失败", null)
        }

        response.setContentType("application/json")
        response.send(serverResponse.toJson2())

        AppServices.getTransferBookService().refresh()
        AppServices.getMeshBookService().refresh()
    }
}
