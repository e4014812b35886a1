/*
 * When the listen dialog is dismissed, hides the reader's navigation bar and completes every
 * still-active job the dialog holds. It then clears the job map so those jobs are not touched
 * again.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.extend.completeIfActive

internal class ListenDialogDismissAction(
    private val dialog: BookListenDialog
) : (NiceDialogFragment<*>) -> Unit {
    override fun invoke(it: NiceDialogFragment<*>) {
        dialog.reader.hideNavigationBar()
        dialog.jobs.values.forEach {
            it?.completeIfActive()
        }
        dialog.jobs.clear()
    }
}
