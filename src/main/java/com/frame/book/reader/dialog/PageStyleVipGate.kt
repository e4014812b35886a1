/*
 * When invoked, opens a VipOpenDialog and passes it a callback, stored as onSuccess. That callback
 * applies the captured page style item to the given page style dialog and binding.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle

class PageStyleVipGate(
    private val styleHelper: PageStyleDialogHelper,
    private val item: PageStyle,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding,
) : () -> Unit {

    override fun invoke() {
        VipOpenDialog().show(styleHelper.reader) { PageStyleDialogHelper.applyPageStyle(styleHelper, item, dialog, binding) }
    }
}
