package com.frame.book.reader.mesh

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope

/** Saves the book to the shelf in a lifecycle-scoped coroutine. */
internal class AddToShelfAction(
    private val reader: ActivityMeshReader,
) : () -> Unit {
    override fun invoke() {
        // Tied to the lifecycle scope, so the save stops if the reader is destroyed first.
        reader.lifecycleScope.mainScope { reader.AddToShelfCoroutine() }
    }
}
