/*
 * Item-click listener for the page style list. A VIP-only style chosen by a non-VIP user goes
 * through the user-center condition check, with an opener that carries what is needed to apply it
 * later. Any other style is applied at once.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

internal class PageStyleItemClick(
    private val owner: BookSettingDialogHelper,
    private val adapter: MultiTypeAdapter<Any>,
    private val dialog: NiceDialogFragment<BookDialogBookSettingBinding>,
    private val binding: BookDialogBookSettingBinding,
) : OnItemClickListener<PageStyle> {
    override fun onItemClick(position: Int, item: PageStyle) {
        val pageStyle = item as PageStyle
        if (pageStyle.isVip && !AppServices.getUserCenterService().isVip()) {
            // The same owner, adapter, dialog and binding are passed on, so the deferred path
            // finishes like the direct one.
            AppServices.getUserCenterService().checkUserCondition(owner.reader,
                PageStyleSettingDialogOpener(owner, pageStyle, adapter, dialog, binding)
            )
        } else {
            BookSettingDialogHelper.applyPageStyle(owner, pageStyle, adapter, dialog, binding)
        }
    }
}
