/*
 * Error callback that ignores the throwable and hides the reader's loading.
 */
package com.frame.book.reader.mesh

internal class DismissLoadingOnError(
    private val dialog: BookMeshMoreDialog
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        dialog.reader.dismissLoading()
    }
}
