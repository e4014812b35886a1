/*
 * Fills the given tip dialog's message with a string resource resolved through the user info
 * fragment.
 */
package com.frame.mine.page.userinfo

import com.frame.mine.R
import com.frame.plank.widget.dialog.SingleTipDialogHelper

class QrCodeTipDialogCallback(private val fragment: FragmentUserInfo) :
    (SingleTipDialogHelper) -> Unit {
    override fun invoke(dialog: SingleTipDialogHelper) {
        dialog.message = fragment.getString(R.string.mine_dont_upload_contain_qrcode_picture)
    }
}
