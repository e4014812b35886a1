/*
 * Rebuilds a page style from the tapped entry and pushes it to the reader's page view, the style
 * lists and the dialog itself. The one-shot flag is cleared right after dismissing, so later taps
 * keep the dialog open.
 */
package com.frame.book.page.meshstore.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.image.PageStyleHelper
import com.frame.book.reader.image.setPageStyle
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

/**
 * A tap in the comic reader's page-style dialog (written from its one caller, BookPageStyleDialogInitializer,
 * which makes it with kind 1 for the mixed-background list): the tapped background colour, with the page's
 * font, goes onto the pages, the lists are redrawn and the dialog takes the new colour. A pending one-shot close
 * (ReaderFlags.dismissAfterSelect) closes the dialog, as the font-colour list (PageStyleClickListener) does.
 */
data class MeshStoreItemClickListener(
    private val helper: PageStyleHelper,
    private val kind: Int,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) : OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any) {
        // Items must be PageStyle; any other type makes the cast throw.
        item as PageStyle
        // A new style built from the entry's background and dialog colours is applied, not the
        // entry object itself.
        val style = PageStyle.create(item.colorBackgroundValue(), item.dialogBgColorValue())
        helper.reader.binding.pageView.setPageStyle(style)
        helper.notifyAdapters()
        if (ReaderFlags.dismissAfterSelect) {
            dialog.dismiss()
            ReaderFlags.dismissAfterSelect = false
        }
        binding.root.setBackgroundColor(style.dialogBgColorInt())
        // Called last, after the page and the dialog already show the new colours.
        style.updateStyle()
    }
}
