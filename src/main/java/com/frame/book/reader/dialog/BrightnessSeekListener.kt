/*
 * Seek-bar listener for reader brightness: dragging changes the activity window brightness live,
 * and releasing saves the value to ReadSettingManager and re-enables the system-brightness button.
 */
package com.frame.book.reader.dialog

import androidx.core.content.ContextCompat
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import com.warkiz.widget.IndicatorSeekBar

class BrightnessSeekListener(
    val helper: BookSettingDialogHelper,
    val binding: BookDialogBookSettingBinding
) : OnSeekChangeListener {

    override fun onSeeking(seek: SeekParams?) {
        val activity = helper.reader
        // A null seek reads as progress 0.
        val i = seek?.progress ?: 0
        try {
            val attributes = activity.window.attributes
            // Scales progress by about 1/255 into the window's 0 to 1 range, so 255 gives about
            // 1.0 and 128 about 0.5.
            attributes.screenBrightness = i * 0.003921569f
            activity.window.attributes = attributes
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(bar: IndicatorSeekBar?) = Unit

    override fun onStopTrackingTouch(bar: IndicatorSeekBar?) {
        // A null bar falls back to 40.
        val progress = bar?.progress ?: 40
        binding.rbSystemBright.apply {
            setNormalTextColor(ContextCompat.getColor(binding.root.context, R.color.plank_app_text_h1_color))
        }
        ReadSettingManager.brightnessModel = 1
        binding.rbSystemBright.isEnabled = true
        // Only a changed value is written to preferences and to the in-memory setting.
        if (ReadSettingManager.brightness != progress) {
            ReadSettingManager.sp.putInt(
                progress,
                ReadSettingManager.brightnessKey
            )
            ReadSettingManager.brightness = progress
        }
    }
}
