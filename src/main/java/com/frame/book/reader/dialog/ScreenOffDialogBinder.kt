/*
 * Holds the reader activity and refreshes the screen-off dialog from ReadSettingManager. It sets
 * the custom-time label and decides which of the three check icons is visible.
 */
package com.frame.book.reader.dialog

import android.annotation.SuppressLint
import com.android.billingclient.api.i0_2
import com.frame.book.R
import com.frame.book.databinding.BookDialogReaderScreenOffBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.register.ScreenOffMode
import app.util3.ViewUtils

class ScreenOffDialogBinder(reader: ActivityBaseReader) {
    val reader: ActivityBaseReader = reader
    companion object{
        internal @SuppressLint("SetTextI18n")
        fun updateScreenOffOptions(s: ScreenOffDialogBinder, binding: BookDialogReaderScreenOffBinding) {
            binding.let {
                // A custom time of zero or below counts as unset and gets a fixed label. Otherwise
                // the number fills the book_diy_screen_time string; for example, a time of 5 is
                // passed in as the text "5".
                if (ReadSettingManager.powerModeDiyTime <= 0) {
                    it.tvTime.text = i0_2.d("自定义时间")
                } else {
                    it.tvTime.text = it.tvTime.resources.getString(
                        R.string.book_diy_screen_time,
                        ReadSettingManager.powerModeDiyTime.toString()
                    )
                }
                // Each listed mode shows exactly one of ivNone, ivDiy and ivAlways and hides the
                // other two. Any other mode changes none of them, so whatever was shown before
                // stays.
                when (ReadSettingManager.powerMode) {
                    ScreenOffMode.None -> {
                        ViewUtils.hideView(it.ivAlways)
                        ViewUtils.hideView(it.ivDiy)
                        ViewUtils.showViewOnMain(it.ivNone)
                    }

                    ScreenOffMode.Diy -> {
                        ViewUtils.hideView(it.ivAlways)
                        ViewUtils.showViewOnMain(it.ivDiy)
                        ViewUtils.hideView(it.ivNone)
                    }

                    ScreenOffMode.Always -> {
                        ViewUtils.showViewOnMain(it.ivAlways)
                        ViewUtils.hideView(it.ivDiy)
                        ViewUtils.hideView(it.ivNone)
                    }
                    else -> {}
                }
            }
        }
    }
}
