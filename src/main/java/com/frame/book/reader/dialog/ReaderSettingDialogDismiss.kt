/*
 * Runs when the reader settings dialog is dismissed: hides the reader's navigation bar, then calls
 * the dismiss callback, which is skipped when null.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding

class ReaderSettingDialogDismiss(
    private val helper: BookSettingDialogHelper,
    private val dismiss: (() -> Unit)?,
) : Function1<NiceDialogFragment<*>, Unit> {

    override fun invoke(fragment: NiceDialogFragment<*>) {
        helper.reader.hideNavigationBar()
        dismiss?.invoke()
    }
}
