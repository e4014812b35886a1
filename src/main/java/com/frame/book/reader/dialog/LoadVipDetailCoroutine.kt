/*
 * Fragment-side counterpart of the activity loader: it turns the fragment's loading state on,
 * awaits the VIP details, and shows the open-VIP dialog through ToOpenVipDialogBinder, saving it
 * on DialogToOpenVip.
 */
package com.frame.book.reader.dialog

import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding
import com.frame.plank.http.PlankApi
import com.frame.plank.widget.ui.FragmentCommon

internal class LoadVipDetailCoroutine(
    private val fragment: FragmentCommon,
    private val dialog: DialogToOpenVip,
) {
    suspend fun load() {
        fragment.setLoading(true)
        // The dialog is created only for a non-null result, and loading is cleared either way.
        PlankApi.userVipDetail().await()?.also {
            dialog.dialog = NiceDialogFragment<BookDialogToOpenVipBinding>()
                .setBindingClass(BookDialogToOpenVipBinding::class.java)
                .setTag(BookDialogToOpenVipBinding::class.java.name)
                .setConvertListener(ToOpenVipDialogBinder(dialog, it, fragment))
                .show(fragment)
        }
        fragment.dismissLoading()
    }
}
