/*
 * Static lookups resolved against AppHolder.application, so callers need no activity or view.
 * Colours come back as resolved ARGB ints through ContextCompat.
 */
package utils

import app.AppHolder
import androidx.core.content.ContextCompat
import com.android.billingclient.api.i0_2

/**
 * Texts and colours for display: a string resource, or a text written in the code.
 */
object ResUtils {

  @JvmStatic
  fun getString(stringRes: Int): String = AppHolder.application.getString(stringRes)

  @JvmStatic
  fun getString(text: String): String = i0_2.d(text)

  @JvmStatic
  fun getColor(colorRes: Int): Int = ContextCompat.getColor(AppHolder.application, colorRes)
}
