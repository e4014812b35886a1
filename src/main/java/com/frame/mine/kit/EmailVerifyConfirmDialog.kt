/*
 * Sets up a ConfirmDialog for email verification: it sets the title and confirm text, and
 * confirming opens the email validation screen through EmailVerifyNavigation.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.mine.R
import com.frame.plank.widget.dialog.ConfirmDialog

class EmailVerifyConfirmDialog(private val activity: ActivityFrame) : (ConfirmDialog) -> Unit {

    override fun invoke(confirmDialog: ConfirmDialog) {
        confirmDialog.title = com.android.billingclient.api.i0_2.d("请先验证邮箱")
        confirmDialog.confirmText = activity.getString(R.string.mine_qubangding)
        confirmDialog.onConfirmCallback = EmailVerifyNavigation(activity)
    }
}
