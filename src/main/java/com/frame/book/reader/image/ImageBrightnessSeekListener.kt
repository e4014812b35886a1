/*
 * Listens to the image-settings brightness seek bar. While dragging, it sets the window brightness
 * directly. On release, it sets brightnessModel to 1, re-enables the system-brightness button in
 * the normal text color and saves the progress through ReadSettingManager.
 */
package com.frame.book.reader.image

import androidx.core.content.ContextCompat
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class ImageBrightnessSeekListener(
    private val owner: PageStyleApplier,
    private val binding: BookDialogBookImageSettingBinding
) :
    OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams?) {
        owner.reader.also { activity ->
            val i = seekParams?.progress ?: 0
            try {
                val attr = activity.window.attributes
                // Scales progress by 1/255, so 255 gives full brightness 1.0 and 51 gives 0.2; a
                // failure to set the window attributes is only logged.
                attr.screenBrightness = i * (1f / 255)
                activity.window.attributes = attr
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
        val progress = seekBar?.progress ?: 40
        binding.rbSystemBright.setNormalColor(
            ContextCompat.getColor(
                binding.root.context,
                R.color.plank_app_text_h1_color
            )
        )
        ReadSettingManager.brightnessModel = 1
        // 非默认值
        binding.rbSystemBright.isEnabled = true
        // Saves only when the value differs from the stored one; a missing seek bar falls back to
        // 40.
        if (ReadSettingManager.getBrightness() != progress) {
            ReadSettingManager.setBrightness(progress)
        }
    }

}
