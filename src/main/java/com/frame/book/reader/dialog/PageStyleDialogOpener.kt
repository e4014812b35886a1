/*
 * Shows a VIP opening dialog over the reader and passes a callback that applies the chosen page
 * style and dismisses the page style dialog.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle

internal class PageStyleDialogOpener(
    val helper: PageStyleDialogHelper,
    val item: PageStyle,
    val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    val binding: BookDialogBookPageStyleBinding,
) : () -> Unit {
    override fun invoke() {
        VipOpenDialog().show(helper.reader) {
            // This runs only as the callback given to show; invoke itself never applies the style.
            PageStyleDialogHelper.applyPageStyleAndDismiss(helper, item, dialog, binding)
        }
    }
}
