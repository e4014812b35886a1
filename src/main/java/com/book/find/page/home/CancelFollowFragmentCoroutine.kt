/*
 * Sends an unfollow request for one uuid from a fragment, with loading shown around the call and a
 * toast plus callback on success.
 */
package com.book.find.page.home

import com.android.billingclient.api.i0_2
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.widget.ui.FragmentCommon
import app.util.ToastManager

class CancelFollowFragmentCoroutine(
    private val common: FragmentCommon,
    private val uuid: String,
    private val callback: (() -> Unit)? = null
) {
    suspend operator fun invoke() {
        common.setLoading(true)
        val result = FindApi.cancelFollow(uuid).await()
        // A null result skips both the toast and the callback, and loading is still dismissed
        // afterwards.
        if (result != null) {
            ToastManager.getInstance()
                .showIconToast(i0_2.d("操作成功"))
            callback?.invoke()
        }
        common.dismissLoading()
    }
}
