/*
 * Runs as a suspend block once a user is blocked: it shows an icon toast, calls the optional
 * onBlack hook, posts a ResetEvent on the event bus, then dismisses the more-options dialog.
 */
package com.book.find.page.forum

import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindDialogCircleDetailMoreBinding
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.ResetEvent
import kotlinx.coroutines.CoroutineScope
import app.util.ToastManager

class DisableUserCoroutine(
    private val onBlack: (() -> Unit)?,
    private val dialog: NiceDialogFragment<FindDialogCircleDetailMoreBinding>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val message = i0_2.d("已屏蔽该用户")
        ToastManager.getInstance().showIconToast(message)
        // A null hook is skipped; the event post and the dismissal still run.
        onBlack?.invoke()
        LiveEventBus.get(ResetEvent::class.java).post(ResetEvent())
        dialog.dismiss()
    }
}
