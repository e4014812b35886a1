/*
 * Sets up a ConfirmDialog for phone binding; confirming starts the bind-phone route through
 * RequestPermissionAction, which passes the pending block along.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.mine.R
import com.frame.plank.widget.dialog.ConfirmDialog

class PhoneBindConfirmDialog(private val activity: ActivityFrame, private val block: () -> Unit) :
    (ConfirmDialog) -> Unit {

    override fun invoke(confirmDialog: ConfirmDialog) {
        confirmDialog.title = com.android.billingclient.api.i0_2.d("请先绑定手机号")
        confirmDialog.confirmText = activity.getString(R.string.mine_qubangding)
        confirmDialog.onConfirmCallback = RequestPermissionAction(activity, block)
    }

}
