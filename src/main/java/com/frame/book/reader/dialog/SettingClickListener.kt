/*
 * Shared click listener whose branch depends on kind, with first and second cast to the types that
 * branch expects. Kind 0 lowers the page margin, and every other kind restores system brightness
 * and records that mode.
 */
package com.frame.book.reader.dialog

import android.view.View
import androidx.core.content.ContextCompat
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.image.PageStyleApplier
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import java.math.BigDecimal

class SettingClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0: 页边距减 0.1；其他: 切换为系统亮度
        when (kind) {
            0 -> {
                // The casts throw ClassCastException if a caller pairs kind with the wrong
                // objects.
                val settings = first as ReaderSpacingSettings
                val moreBinding = second as BookDialogReaderSettingMoreBinding
                if (settings.pageMargin > 0) {
                    // BigDecimal keeps the step exact, e.g. 0.3 - 0.1 gives 0.2 rather than
                    // 0.19999999999999998.
                    settings.pageMargin = BigDecimal(settings.pageMargin.toString())
                        .subtract(BigDecimal("0.1")).toDouble()
                    settings.reader.pageLoader().setMarginHeight(settings.pageMargin)
                    moreBinding.tvMarginHeightSpace.text = settings.pageMargin.toString()
                }
            }
            else -> {
                val binding = first as BookDialogBookImageSettingBinding
                val applier = second as PageStyleApplier
                binding.rbSystemBright.setSolidColor(
                    ContextCompat.getColor(binding.root.context, R.color.plank_app_common_color)
                )
                val activity = applier.reader
                try {
                    val lp = activity.window.attributes
                    // In WindowManager.LayoutParams, -1 means no override, so system brightness
                    // applies. The attributes must be assigned back before the window uses the
                    // change.
                    lp.screenBrightness = -1f
                    activity.window.attributes = lp
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ReadSettingManager.brightnessModel = 0
                binding.rbSystemBright.setEnabled(false)
            }
        }
    }
}
