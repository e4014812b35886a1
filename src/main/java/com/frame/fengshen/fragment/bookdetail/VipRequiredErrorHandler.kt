/*
 * Handles a failed HTTP response for the book detail fragment and can be passed wherever an
 * (RxHttpResponseException) -> Unit function is expected. A 403 code opens a VIP offer dialog
 * whose action is a ClickAddBookAction for the same fragment, and any other code goes to the
 * global handler.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import text.StringUtils
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.frame.book.reader.dialog.VipOpenDialog
import errors.GlobalErrorHandler

internal class VipRequiredErrorHandler(
    private val detail: FragmentMeshBookDetail
) : Function1<RxHttpResponseException, Unit> {
    override fun invoke(exception: RxHttpResponseException) {
        if (StringUtils.isEqual(exception.code, "403")) {
            // 403: offer VIP in a dialog instead of the generic error handling
            val dialog = VipOpenDialog(
                title = i0_2.d("成为野果VIP"),
                subTitle = i0_2.d("收藏藏书超限，成为VIP开放无限藏书")
            )
            dialog.show(detail.commonActivity, ClickAddBookAction(detail))
            return
        }
        // errorHandler is nullable, so when none is set a non-403 error is dropped without any
        // message.
        GlobalErrorHandler.errorHandler?.invoke(exception)
    }
}
