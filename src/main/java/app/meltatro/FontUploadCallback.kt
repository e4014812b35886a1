package app.meltatro

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class FontUploadCallback(
    private val hasReceivedFile: AtomicBoolean,
    private val filename: String,
    private val fos: Ref.ObjectRef<FileOutputStream>,
    private val file: File,
    private val body: tc.d_2,
    private val size: Long
) : tc.d_2.b_2 {
    /**
     * Called for each multipart part; only the first part that carries a filename header is
     * written to the file.
     */
    override fun a(nextPart: tc.e_2) {
        val headers = nextPart.a
        // The flag stops a later file part from opening a new stream over the same file and
        // truncating it.
        if (headers.containsKey("filename") && !hasReceivedFile.get()) {
            hasReceivedFile.set(true)
            val filename = headers.getString("name")
            // 打开文件输出流准备写入文件
            fos.element = FileOutputStream(file)

            // 添加进度监控
            val bytesRead = Ref.LongRef()
            (body as com.koushikdutta.async.p_2).c = FontProgressWriter(
                fos,
                bytesRead, size
            )
        }
    }
}
