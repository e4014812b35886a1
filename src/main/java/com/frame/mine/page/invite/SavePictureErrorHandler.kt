/*
 * Failure callback for saving the invite card that dismisses loading and shows saveCardPicture's
 * failure toast.
 */
package com.frame.mine.page.invite

import com.android.billingclient.api.i0_2
import app.util.ToastManager

class SavePictureErrorHandler(private val fragment: FragmentInviteCode) : (Throwable) -> Unit {

    override fun invoke(p0: Throwable) {
        fragment.dismissLoading()
        ToastManager.getInstance().showToast(0, i0_2.d("保存失败"))
    }
}
