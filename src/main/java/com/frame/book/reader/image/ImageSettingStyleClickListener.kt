/*
 * Handles taps in the image-settings style list. If the user is not VIP and picks a style flagged
 * VIP, it opens the VIP dialog with a ShowStyleDialogAction callback that holds the same style,
 * adapter, dialog and binding. Any other style goes straight to the owner's applyStyle.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.pageStyle.PageStyle
import app.util2.AppServices

class ImageSettingStyleClickListener(
    private val owner: PageStyleApplier,
    private val mAdapter: MultiTypeAdapter<Any>,
    private val dialog: NiceDialogFragment<BookDialogBookImageSettingBinding>,
    private val binding: BookDialogBookImageSettingBinding
) :
    OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any?) {
        // Throws ClassCastException for any item that is not a PageStyle.
        item as PageStyle
        if (item.isVip && !AppServices.getUserCenterService().isVip) {
            //需要VIP解锁
            AppServices.getUserCenterService().showVipDialog(
                owner.reader,
                callback = ShowStyleDialogAction(owner, item, mAdapter, dialog, binding)
            )
        } else {
            /**
             * 不需要VIP解锁
             */
            owner.applyStyle(item, mAdapter, dialog, binding)
        }
    }
}
