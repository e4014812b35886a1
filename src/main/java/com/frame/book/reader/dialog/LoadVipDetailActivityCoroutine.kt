/*
 * Suspending step that shows the activity's loading indicator and fetches the user's VIP details.
 * When a result comes back, it builds and shows the open-VIP dialog, bound by
 * ToOpenVipActivityBinder, and stores that dialog on the given VipOpenDialog.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.http.PlankApi
import kotlinx.coroutines.CoroutineScope

internal class LoadVipDetailActivityCoroutine(
    private val frame: ActivityFrame,
    private val dialog: VipOpenDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        frame.showLoading()
        // A null result skips building the dialog, but the loading indicator is still dismissed
        // below.
        PlankApi.userVipDetail().await()?.also {
            dialog.dialog = NiceDialogFragment<BookDialogToOpenVipBinding>().apply {
                bindingClass = BookDialogToOpenVipBinding::class.java
                bindingClassName = BookDialogToOpenVipBinding::class.java.name
                bindingCallback = ToOpenVipActivityBinder(this@LoadVipDetailActivityCoroutine.dialog, it, frame)
                showInActivity(frame)
            }
        }
        frame.dismissLoading()
    }
}
