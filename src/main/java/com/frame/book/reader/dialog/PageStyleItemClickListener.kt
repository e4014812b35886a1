package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.PageStyleDismissFlag

class PageStyleItemClickListener(
    private val host: PageStyleDialogHelper,
    private val dialog: NiceDialogFragment<*>,
    private val binding: BookDialogBookPageStyleBinding,
) : OnItemClickListener {
    override fun onItemClick(position: Int, item: Any?) {
        // Throws ClassCastException if the adapter hands over anything other than a PageStyle.
        item as PageStyle
        // The applied style is looked up from the clicked item's font colour string, so it may be
        // a different instance from the item itself.
        val style = PageStyle.fromFontColor(item.fontColorString())
        val reader = host.reader
        // Both branches apply the style and refresh the adapters; only the pending branch also
        // dismisses the dialog and clears the flag.
        if (PageStyleDismissFlag.isPending()) {
            reader.pageLoader().setPageStyle(style)
            host.refreshAdapters()
            dialog.dismiss()
            PageStyleDismissFlag.setPending(false)
            binding.root.setBackgroundColor(style.dialogBgColorInt())
        } else {
            reader.pageLoader().setPageStyle(style)
            host.refreshAdapters()
            binding.root.setBackgroundColor(style.dialogBgColorInt())
        }
        // Runs after either branch, once the loader already holds the new style.
        style.updateStyle()
    }
}
