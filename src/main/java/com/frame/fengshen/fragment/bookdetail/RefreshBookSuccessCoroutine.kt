package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import app.util.ToastManager

/**
 * Toast shown once a refresh finishes without error.
 */
private suspend fun FragmentMeshBookDetail.RefreshBookSuccessCoroutine() {
    ToastManager.instance.showToast(0, i0_2.d("更新成功"))
}
