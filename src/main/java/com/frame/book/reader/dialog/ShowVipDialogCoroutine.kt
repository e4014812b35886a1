/*
 * Fetches the user's VIP details while a loading indicator is shown. It then opens the open-VIP
 * dialog in the activity, choosing one of two binding callbacks by the state's temp-VIP flag. It
 * must run in a coroutine because the request is awaited.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.bean.UserVipDetailData
import com.frame.plank.http.PlankApi

internal class ShowVipDialogCoroutine(
    private val frame: ActivityFrame,
    private val state: SpeakerVipState,
) {
    suspend fun show() {
        frame.showLoading()

        val response = PlankApi.userVipDetail().await()
        // A null response opens no dialog, and loading is still dismissed below.
        if (response != null) {
            if (state.useCondition.isTempVipUse) {
                val openVipDialog = NiceDialogFragment<BookDialogToOpenVipBinding>().apply {
                    bindingClass = BookDialogToOpenVipBinding::class.java
                    bindingClassName = BookDialogToOpenVipBinding::class.java.name
                    bindingCallback = OpenVipDialogBinder(state, response, frame)
                }
                openVipDialog.showInActivity(frame)
            } else {
                val openVipDialog = NiceDialogFragment<BookDialogToOpenVipBinding>().apply {
                    bindingClass = BookDialogToOpenVipBinding::class.java
                    bindingClassName = BookDialogToOpenVipBinding::class.java.name
                    bindingCallback = OpenVipDialogInit(state, response, frame)
                }
                openVipDialog.showInActivity(frame)
                // Only the non-temp dialog is kept in state.dialog; the temp-VIP branch leaves
                // that field as it was.
                state.dialog = openVipDialog
            }
        }
        frame.dismissLoading()
    }
}
