/*
 * Reloads the page view when the network is connected; otherwise it shows a short network-error
 * toast.
 */
package com.frame.book.reader.image

import android.widget.ImageView
import android.widget.Toast
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import app.util.ToastManager

class RetryPageClickAction(private val reader: ActivityImageReader) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        if (NetUtils.isConnected()) {
            reader.binding.pageView.reload()
        } else {
            // Both toast arguments come from the reader's string resources and ToastManager, so no
            // view state changes when offline.
            val msg = reader.getString(R.string.plank_network_error)
            val charSequence: CharSequence? = msg
            if (charSequence != null) {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, charSequence.toString())
            }
        }
    }
}
