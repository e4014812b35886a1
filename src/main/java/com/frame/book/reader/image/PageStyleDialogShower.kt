/*
 * No-argument callback that opens the VIP dialog on the reader activity and passes it a block that
 * applies the stored style through PageStyleHelper.applyPageStyle with the captured dialog and
 * binding.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.dialog.VipOpenDialog
import com.frame.book.reader.pageStyle.PageStyle

class PageStyleDialogShower(
    private val helper: PageStyleHelper,
    private val item: PageStyle,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) : () -> Unit {
    override fun invoke() = showVipDialog()

    private fun showVipDialog() {
        // Invoke itself applies nothing; the style is applied only when VipOpenDialog runs this
        // block.
        VipOpenDialog().show(helper.reader) {
            helper.applyPageStyle(item, dialog, binding)
        }
    }
}
