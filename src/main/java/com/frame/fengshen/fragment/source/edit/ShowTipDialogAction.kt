/*
 * Fills a single-tip dialog with the app's tip title, the given text passed through i0_2.d as its
 * message, and top-left gravity.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.Gravity
import com.android.billingclient.api.i0_2
import com.frame.plank.R
import com.frame.plank.widget.dialog.SingleTipDialogHelper

class ShowTipDialogAction(private val sourceInfo: FragmentBaseSourceInfo,
                          private val info: String) : Function1<SingleTipDialogHelper, Unit> {
    override fun invoke(showSingleTipDialog: SingleTipDialogHelper) {
        showSingleTipDialog.title = sourceInfo.getString(R.string.plank_tip)
        showSingleTipDialog.message = i0_2.d(info)
        // The two flags are OR'd, so the content is placed at the top-left.
        showSingleTipDialog.gravity = Gravity.LEFT or Gravity.TOP
    }
}
