/*
 * Writes each upload chunk to a file stream while adding its byte count to a counter shared by
 * reference.
 */
package app.meltatro

import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.stream.OutputStreamDataCallback

import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * fos.element is read once, here, so the Ref must already hold the opened stream when this is
 * built.
 */
class BookProgressWriter(fos: Ref.ObjectRef<FileOutputStream>, private val bytesRead: Ref.LongRef, private val totalSize: Long) : OutputStreamDataCallback(
    fos.element) {
        override fun onDataAvailable(emitter: DataEmitter?, bb: ByteBufferList?) {
            // Counted before super writes the chunk out; a null buffer adds zero.
            bytesRead.element += bb?.remaining()?.toLong() ?: 0
            super.onDataAvailable(emitter, bb)
            var progress = (bytesRead.element * 100 / totalSize)

        }
    }
