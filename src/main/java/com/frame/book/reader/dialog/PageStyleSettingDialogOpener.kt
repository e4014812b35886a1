/*
 * Opens a VIP dialog over the reader from the settings dialog. It hands over a callback that
 * applies the chosen page style using the settings adapter, dialog and binding.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.pageStyle.PageStyle

internal class PageStyleSettingDialogOpener(
    val helper: BookSettingDialogHelper,
    val item: PageStyle,
    val adapter: MultiTypeAdapter<Any>,
    val dialog: NiceDialogFragment<BookDialogBookSettingBinding>,
    val binding: BookDialogBookSettingBinding,
) : () -> Unit {
    override fun invoke() {
        VipOpenDialog().show(helper.reader) {
                // This is deferred inside the callback, so the style, adapter and binding stay
                // untouched until VipOpenDialog calls it.
                BookSettingDialogHelper.applyPageStyle(
                    helper,
                    item,
                    adapter,
                    dialog,
                    binding
                )
        }
    }
}
