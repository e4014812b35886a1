package com.frame.mine.page.invite

import android.view.View
import com.android.billingclient.api.i0_2
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.reader.pageStyle.DialogActionListener
import com.frame.plank.widget.dialog.showChildActionSheet

class InviteCodeLongClickListener(val fragment: FragmentInviteCode) :
    View.OnLongClickListener {

    /**
     * Long-press offers a single "save picture" action handled by DialogActionListener with code
     * 1.
     */
    override fun onLongClick(p0: View?): Boolean {
        fragment.showChildActionSheet(
            ActionSheetDialog.Item(i0_2.d("保存图片")).apply {
                listener = DialogActionListener(fragment, 1)
            }
        )
        // Returning true consumes the long press so no click fires afterwards.
        return true
    }
}
