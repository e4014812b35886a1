/*
 * Dismiss handler for the image-setting dialog that hides the reader's navigation bar, then runs
 * the optional extra callback.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookImageSettingBinding

class ImageSettingDismissListener(
    private val applier: PageStyleApplier,
    private val dismiss: (() -> Unit)?
) : (NiceDialogFragment<BookDialogBookImageSettingBinding>) -> Unit {
    override fun invoke(fragment: NiceDialogFragment<BookDialogBookImageSettingBinding>) {
        applier.reader.hideNavigationBar()
        // A null callback is skipped, and the bar is hidden first either way.
        dismiss?.invoke()
    }
}
