/*
 * Tells the user through a toast that the book refresh succeeded.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import app.util.ToastManager

internal suspend fun FragmentMeshBookDetail.RefreshBookSuccessCoroutine() {
    ToastManager.getInstance().showToast(0, i0_2.d("更新成功"))
}
