/*
 * Keeps the footer under the reader page current. Its text and battery colors follow the page
 * style, and each percent update also rewrites the clock, so the time shown is the time of the
 * last update.
 */
package com.frame.book.reader.pageLoader

import android.app.Activity
import com.frame.book.databinding.BookReaderBottomPageBinding
import com.frame.book.reader.pageStyle.PageStyle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The footer under the page: reading percent, the clock and the battery, drawn in the page
 * style's font color.
 */
class BottomPage(private val activity: Activity, private val binding: BookReaderBottomPageBinding) {

  /**
   * Hours and minutes in 24-hour form, e.g. 09:05, built once for the footer.
   */
  private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

  /** Colors the footer like the page text. */
  fun applyStyle(pageStyle: PageStyle) {
    val color = pageStyle.fontColorInt()
    binding.tvPage.setTextColor(color)
    binding.tvTime.setTextColor(color)
    binding.batterView.setBatteryColor(color)
  }

  /** Shows the reading percent and refreshes the clock. */
  fun updatePercent(percent: String) {
    binding.tvPage.text = percent
    binding.tvTime.text = timeFormat.format(Date())
  }
}
