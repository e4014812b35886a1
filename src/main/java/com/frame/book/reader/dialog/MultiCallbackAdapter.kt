/*
 * Adapts one target object to three callback interfaces. Each callback casts target to the type it
 * expects, so every instance must be created with a target matching the callback it will serve.
 * The error path resets an UploadFontState, the result path increments a FragmentMiDou count, and
 * the event path forwards a listener chosen by kind.
 */
package com.frame.book.reader.dialog

import app.callback.ErrorListener
import app.router.ResultListener
import app.router.RouteResult
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.frame.mine.page.money.FragmentMiDou
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet

class MultiCallbackAdapter(val target: Any, val kind: Int) : ErrorListener, ResultListener, ListenerSet.Event<Any> {
    override fun onError(e: Exception) {
        val dialog = target as UploadFontState
        // Clears the pending refresh before anything else, and shows the toast only while an owner
        // is still attached.
        dialog.pendingRefresh = false
        val msg = i0_2.d("打开遇到一些问题，请稍后重试！")
        if (dialog.owner != null) ToastManager.getInstance().showToast(0, msg)

    }

    override fun onResult(result: RouteResult) {
        target as FragmentMiDou
        // Only a successful result adds one to the current count, and it posts the new value
        // rather than setting it directly.
        if (result.isSuccess()) target.midouModel.value.count.postValue(target.midouModel.value.count.value!! + 1)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // A kind of 2 treats target as a SimpleBasePlayer.State. Any other kind treats it as
            // an AnalyticsListener.EventTime.
            2 -> SimpleBasePlayer.p(target as SimpleBasePlayer.State, listener as Player.Listener)

            else -> DefaultAnalyticsCollector.p0(
                target as AnalyticsListener.EventTime, listener as AnalyticsListener
            )

        }
    }
}
