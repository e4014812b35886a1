/*
 * Runs one exchange from the exchange fragment. It turns on loading, sends the exchange request
 * and waits for the result. On failure it clears loading and shows a toast. On a non-null result
 * it clears loading, shows a success toast, refreshes user info and closes the host activity with
 * RESULT_OK.
 */
package com.frame.mine.page.money

import android.app.Activity
import android.content.Intent
import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import textutil.hasText
import app.util.ToastManager
import app.util.ContextUtils

suspend fun exchangeCoroutine(fragment: FragmentMiDouExchange, midou: Int) {
    fragment.setLoading(true)
    // A ratio of zero or less counts as 1, so midou is sent unchanged. For example, midou 5 with
    // ratio 10 sends 50, and with ratio 0 it sends 5.
    MineApi
        .midouExchange(2, midou * if (fragment.ratio <= 0) 1 else fragment.ratio)
        .await {
            fragment.dismissLoading()
            ToastManager.getInstance().showToast(0, i0_2.d("兑换失败"))
        } ?.let {
            // Reached only when await returns a non-null result. A null result leaves the screen
            // as it is, apart from the earlier failure branch.
            fragment.dismissLoading()
            ToastManager.getInstance().showIconToast(i0_2.d("兑换成功"))
            AppServices.getUserCenterService().refreshUserInfo()
            val activity = fragment.mActivity
            val intent = Intent()
            // The result is set and the activity finished only if mActivity is an Activity that
            // ContextUtils reports alive. Otherwise the exchange still counts as done, but the
            // screen stays open.
            if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
                if ("IntentBuilder&&SUCCESS".hasText() && "IntentBuilder&&SUCCESS".hasText()) {
                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
}
