package com.frame.book.reader.dialog

import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.http.PlankApi

internal class LoadVipDetailActivityCoroutine(
    private val frame: ActivityFrame,
    private val dialog: DialogToOpenVip,
) {
    suspend fun load() {
        // Activity variant of the VIP loader; loading is dismissed after the request whether or
        // not a dialog appears.
        frame.showLoading()
        PlankApi.userVipDetail().await()?.also {
            dialog.dialog = NiceDialogFragment<BookDialogToOpenVipBinding>()
                .setBindingClass(BookDialogToOpenVipBinding::class.java)
                .setTag(BookDialogToOpenVipBinding::class.java.name)
                .setConvertListener(ToOpenVipActivityBinder(dialog, it, frame))
                .show(frame)
        }
        frame.dismissLoading()
    }
}
