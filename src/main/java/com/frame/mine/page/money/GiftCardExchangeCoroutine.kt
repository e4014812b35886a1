/*
 * Redeems a card code from the gift card fragment. It posts the code as the card parameter to
 * v1/my/check_card under the configured base URL, with loading shown while it waits. On failure
 * the error goes to the global error handler. A non-null result mirrors the exchange flow: success
 * toast, user info refresh, then RESULT_OK and finish on a live host activity.
 */
package com.frame.mine.page.money

import android.app.Activity
import android.content.Intent
import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import text.StringUtils
import textutil.hasText
import errors.GlobalErrorHandler
import app.util.ToastManager
import common.isAlive
import http.request.HttpMethod
import http.request.PostRequest

suspend fun giftCardExchangeCoroutine(fragment: FragmentMidouGiftCard, code: String) {
    fragment.setLoading(true)
    val request = PostRequest(ApiConfig.baseUrl() + "v1/my/check_card", HttpMethod.POST)
    // Each request gets a fresh tag from StringUtils.UUID().
    request.tag = StringUtils.UUID()
    request.addParam("card", code, false)
    HttpClient
        .toAwait(request)
        .await {
            // Loading is cleared before the error is handed on, so the spinner does not stay up
            // whatever the handler does.
            fragment.dismissLoading()
            // The global handler is optional. When it is null, a failure only dismisses loading.
            GlobalErrorHandler.errorHandler?.invoke(it)
        } ?.let {
            fragment.dismissLoading()
            ToastManager.getInstance().showIconToast(i0_2.d("兑换成功"))
            AppServices.getUserCenterService().refreshUserInfo()
            val activity = fragment.mActivity
            val intent = Intent()
            // Uses the isAlive extension rather than ContextUtils. A dead or non-Activity host
            // skips setting the result.
            if (activity is Activity && activity.isAlive()) {
                if ("IntentBuilder&&SUCCESS".hasText() && "IntentBuilder&&SUCCESS".hasText()) {
                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
}
