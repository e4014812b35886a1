/*
 * Reacts to the parts of a font upload: the first part carrying a filename in its
 * Content-Disposition creates the stream for the target file, publishes it in the shared Ref for
 * the end callback to close, and points the body's data at a FontProgressWriter.
 */
package app.meltatro

import com.koushikdutta.async.http.Multimap
import com.koushikdutta.async.http.body.MultipartFormDataBody
import com.koushikdutta.async.http.body.Part

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class FontUploadCallback(
    private val hasReceivedFile: AtomicBoolean,
    private val filename: String,
    private val fos: Ref.ObjectRef<FileOutputStream>,
    private val file: File,
    private val body: MultipartFormDataBody,
    private val size: Long
) : MultipartFormDataBody.MultipartCallback {
    override fun onPart(nextPart: Part) {
        val headers = Multimap.parseSemicolonDelimited(nextPart.rawHeaders.get("Content-Disposition"))
        if (headers.containsKey("filename") && !hasReceivedFile.get()) {
            hasReceivedFile.set(true)
            val filename = headers.getString("name")
            // 打开文件输出流准备写入文件
            fos.element = FileOutputStream(file)

            // 添加进度监控
            val bytesRead = Ref.LongRef()
            body.dataCallback = FontProgressWriter(
                fos,
                bytesRead, size
            )
        }
    }
}
