/*
 * Applies a tapped page style from the style dialog, sending VIP-only styles through a VIP check
 * first.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

class PageStyleItemClickListener(
    private val owner: PageStyleHelper,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) : OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any) {
        val style = item as PageStyle
        // VIP 判定
        if (style.isVip && !AppServices.getUserCenterService().isVip()) {
            val callback = PageStyleDialogShowerAlt(owner, style, dialog, binding)
            AppServices.getUserCenterService().checkVipWithDialog(owner.reader, null, callback)
            return
        }
        owner.applyPageStyleAlt(style, dialog, binding)
    }
}
