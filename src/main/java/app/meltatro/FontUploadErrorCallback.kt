/*
 * Completes a font upload when the request ends: closes the stream and, only if the file exists
 * with exactly the declared length, posts EventUploadFont with its absolute path on LiveEventBus
 * before sending a JSON ServerResponse.
 */
package app.meltatro

import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.http.server.AsyncHttpServerResponse

import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.EventUploadFont
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class FontUploadErrorCallback(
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
            LiveEventBus.get(EventUploadFont::class.java).post(EventUploadFont(file.absolutePath))
            ServerResponse(200, "上传成功", null)
        } else {
            ServerResponse(500, "上传失败", null)
        }

        response.setContentType("application/json")
        response.send(serverResponse.toJson2())
    }
}
