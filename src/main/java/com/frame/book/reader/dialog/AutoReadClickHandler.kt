/*
 * Starts automatic page turning when its TextView is clicked. It closes the settings dialog first,
 * then starts auto reading, then shows a toast.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import app.util.ToastManager

class AutoReadClickHandler(
    private val dialog: NiceDialogFragment<BookDialogBookSettingBinding>?,
    private val helper: BookSettingDialogHelper,
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The dialog may be null; the safe call skips the dismissal, and auto reading still
        // starts.
        dialog?.dismiss()

        val pageView = helper.reader.pageLoader().pageView
        val lifecycleScope = helper.reader.lifecycleScope
        // Passes the reader's lifecycle scope together with the autoReadSpeed value read at the
        // moment of the click.
        pageView.startAutoReading(lifecycleScope, ReadSettingManager.autoReadSpeed)
        val message = i0_2.d("已开启自动阅读")
        ToastManager.getInstance().showToast(0, message)
    }
}
