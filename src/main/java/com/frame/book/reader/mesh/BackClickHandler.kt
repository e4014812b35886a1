/*
 * Callback that ignores the clicked ImageView and runs the reader's back handling.
 */
package com.frame.book.reader.mesh

import android.widget.ImageView

class BackClickHandler(private val reader: ActivityMeshReader) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        reader.onBackPressed()
    }
}
