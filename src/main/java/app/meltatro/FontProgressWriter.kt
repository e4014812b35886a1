package app.meltatro

import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Counts bytes as each buffer passes, then lets the base class write that buffer to the stream.
 */
class FontProgressWriter(fos: Ref.ObjectRef<FileOutputStream>, private val bytesRead: Ref.LongRef, private val totalSize: Long) : xc.a(
    fos.element) {
        override fun a(emitter: com.koushikdutta.async.o_2?, bb: com.koushikdutta.async.m_2?) {
            // A null buffer counts as zero bytes.
            bytesRead.element += bb?.c?.toLong() ?: 0
            super.a(emitter, bb)
            // Percent done; for example, 512 of 2048 bytes gives 25.
            var progress = (bytesRead.element * 100 / totalSize)

        }
    }
