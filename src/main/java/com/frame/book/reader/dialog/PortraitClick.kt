package com.frame.book.reader.dialog

import android.content.pm.ActivityInfo
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookDialogBookSettingBinding

/**
 * Click action that closes the settings dialog, when one was given, and then fixes the reader
 * activity in portrait.
 */
internal class PortraitClick(
    private val baseNiceDialog: NiceDialogFragment<BookDialogBookSettingBinding>?,
    private val helper: BookSettingDialogHelper,
) : (RoundButton) -> Unit {

    override fun invoke(it: RoundButton) {
        baseNiceDialog?.dismiss()
        // Runs even when the dialog reference is null, because only the dismiss is guarded.
        helper.reader.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

}
