/*
 * Applies a style created from the clicked item's font colour. It then refreshes the style lists
 * and sets the dialog background to match. The dialog is dismissed only when
 * ReaderFlags.dismissAfterSelect is set.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleItemClickListener(
    private val host: PageStyleDialogHelper,
    private val dialog: NiceDialogFragment<*>,
    private val binding: BookDialogBookPageStyleBinding,
) : OnItemClickListener<PageStyle> {
    override fun onItemClick(position: Int, item: PageStyle) {
        // The new style is built from the item's font colour string; the clicked item itself is
        // not applied.
        val style = PageStyle.createFromCurrent(item.fontColorString())
        val reader = host.reader
        // The flag works only once: it is cleared right after the dismiss, so the next selection
        // keeps the dialog open.
        if (ReaderFlags.dismissAfterSelect) {
            reader.pageLoader().setPageStyle(style)
            host.refreshAdapters()
            dialog.dismiss()
            ReaderFlags.dismissAfterSelect = false
            binding.root.setBackgroundColor(style.dialogBgColorInt())
        } else {
            reader.pageLoader().setPageStyle(style)
            host.refreshAdapters()
            binding.root.setBackgroundColor(style.dialogBgColorInt())
        }
        // Runs after either branch, when the loader already holds the new style.
        style.updateStyle()
    }
}
