/*
 * Handles taps in the page-style sheet. It builds a new style from the tapped style's font color,
 * sets it on the reader's page view, refreshes the owner's adapters and repaints the sheet
 * background in the style's dialog color. It then calls updateStyle.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleClickListener(
    private val owner: PageStyleHelper,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) :
    OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any?) {
        item as PageStyle
        //按所选样式的字体颜色生成新的样式
        val style = PageStyle.createFromCurrent(item.fontColorString())
        // When ReaderFlags reports a pending dismiss, the sheet is also closed and the flag
        // cleared, so the next pick keeps the sheet open.
        if (ReaderFlags.isDismissPending()) {
            owner.reader.binding.pageView.setPageStyle(style)
            owner.notifyAdapters()
            dialog.dismiss()
            ReaderFlags.setDismissPending(false)
            binding.root.setBackgroundColor(
                style.dialogBgColorInt()
            )
        } else {
            owner.reader.binding.pageView.setPageStyle(style)
            owner.notifyAdapters()
            binding.root.setBackgroundColor(
                style.dialogBgColorInt()
            )
        }
        style.updateStyle()
    }
}
