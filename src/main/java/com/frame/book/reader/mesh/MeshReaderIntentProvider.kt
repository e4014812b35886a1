/*
 * Builds an Intent that targets ActivityMeshReader, using the given reader activity as the
 * context.
 */
package com.frame.book.reader.mesh

import android.content.Intent

class MeshReaderIntentProvider(private val readerReader: ActivityMeshReader) : () -> Intent {
    override fun invoke(): Intent {
        val activity = readerReader
        return Intent(activity, ActivityMeshReader::class.java)
    }
}
