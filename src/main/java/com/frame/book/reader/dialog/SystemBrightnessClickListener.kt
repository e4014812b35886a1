/*
 * Switches reading brightness back to following the system when that option is tapped, and records
 * the choice.
 */
package com.frame.book.reader.dialog

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R

/**
 * 跟随系统
 */
internal class SystemBrightnessClickListener(val owner: BookSettingDialogHelper, val binding: BookDialogBookSettingBinding) :
    View.OnClickListener {
    override fun onClick(v: View) {
        binding.rbSystemBright.setNormalTextColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.plank_app_common_color
            )
        )
        val activity=owner.reader
        try {
            val params = activity.getWindow().attributes
            // BRIGHTNESS_OVERRIDE_NONE removes the window's own brightness override, so the screen
            // uses the system brightness again.
            params.screenBrightness =
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            activity.getWindow().attributes = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Mode 0 is stored in the read settings as the follow-system choice, and the option is
        // then disabled.
        ReadSettingManager.brightnessModel = 0
        binding.rbSystemBright.setEnabled(false)
    }

}
