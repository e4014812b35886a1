/*
 * Gates page style selection on VIP status. When a non-VIP user picks a VIP-only style, the pick
 * goes through the user center's condition check, along with an opener built for that style. Any
 * other pick is applied and the dialog dismissed immediately through the helper.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

class VipPageStyleClickListener(
private val owner: PageStyleDialogHelper,
private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
private val binding: BookDialogBookPageStyleBinding
) : OnItemClickListener<PageStyle> {
    override fun onItemClick(position: Int, item: PageStyle) {
        if (item.isVip && !AppServices.getUserCenterService().isVip()) {
            AppServices.getUserCenterService().checkUserCondition(
                owner.reader,
                PageStyleDialogOpener(owner, item, dialog, binding)
            )
        } else {
            PageStyleDialogHelper.applyPageStyleAndDismiss(owner, item, dialog, binding)
        }
    }
}
