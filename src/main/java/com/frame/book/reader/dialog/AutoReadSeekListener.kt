/*
 * Handles seek bar moves by clamping the value to 0..8 and restarting auto reading at that speed
 * in the reader's lifecycle scope. The speed is written to preferences only when it differs from
 * the cached value.
 */
package com.frame.book.reader.dialog

import androidx.lifecycle.lifecycleScope
import com.frame.book.reader.manager.ReadSettingManager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

internal class AutoReadSeekListener(
    val dialog: AutoReadDialog
) : OnSeekChangeListener {


    override fun onSeeking(seekParams: SeekParams?) {

        // A null SeekParams is ignored and nothing changes.
        seekParams?:return

        //限制在0到8之间
        val progress = when{
            seekParams.progress < 0 -> 0
            seekParams.progress > 8 -> 8
            else -> seekParams.progress
        }
        dialog.reader.pageLoader().pageView.startAutoReading(dialog.reader.lifecycleScope,progress)

        //速度变化时保存
        if(ReadSettingManager.autoReadSpeedCache != progress && progress in 0..8){
            // The value comes first and the key second in this putInt call.
            ReadSettingManager.sp.putInt(progress,ReadSettingManager.autoReadSpeedKey)
            ReadSettingManager.autoReadSpeedCache = progress
        }

    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {


    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {


    }
}
