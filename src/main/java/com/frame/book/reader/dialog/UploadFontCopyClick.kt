/*
 * Copies the state's font URL to the clipboard through the application context, then shows an icon
 * toast.
 */
package com.frame.book.reader.dialog

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.textview.RoundButton
import app.util.ContextUtils
import app.util.ToastManager
import app.AppHolder

class UploadFontCopyClick(
    private val state: UploadFontState,
) : Function1<RoundButton, Unit> {

    override fun invoke(view: RoundButton) {
        ContextUtils.copyToClipboard(AppHolder.application, state.fontUrl)
        ToastManager.getInstance().showIconToast(i0_2.d("复制成功"))
    }
}
