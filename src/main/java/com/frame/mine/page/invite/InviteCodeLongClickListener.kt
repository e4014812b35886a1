package com.frame.mine.page.invite

import android.view.View
import com.android.billingclient.api.i0_2
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.plank.widget.dialog.showChildActionSheet

class InviteCodeLongClickListener(val fragment: FragmentInviteCode) :
    View.OnLongClickListener {

    /**
     * Long-press offers a single "save picture" action, which saves the card in the fragment's scope
     * (failures go to SavePictureErrorHandler).
     */
    override fun onLongClick(p0: View?): Boolean {
        fragment.showChildActionSheet(
            ActionSheetDialog.Item(i0_2.d("保存图片")).apply {
                onClick = { fragment.lifecycleScope.mainScope(SavePictureErrorHandler(fragment)) { fragment.saveCardPicture() } }
            }
        )
        // Returning true consumes the long press so no click fires afterwards.
        return true
    }
}
