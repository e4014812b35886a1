/*
 * Runs when the page style dialog is dismissed: hides the reader's navigation bar first, then
 * calls the optional dismiss callback if one was given.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment

class PageStyleDialogDismiss(
    private val helper: PageStyleDialogHelper,
    private val dismiss: (() -> Unit)? = null,
) : Function1<NiceDialogFragment<*>, Unit> {


    override fun invoke(fragment: NiceDialogFragment<*>) {
        helper.reader.hideNavigationBar()
        dismiss?.invoke()
    }
}
