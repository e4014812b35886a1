/*
 * One shared instance, a static for Java callers. formatNow formats AppSettings.currentTime rather
 * than the system clock.
 */
package time

import app.util.AppSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the app's current time with a date pattern. */
class DateFormatter private constructor() {

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale. For example, "yyyy-MM-dd"
     * gives the app's current date.
     */
    fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(AppSettings.currentTime()))

    companion object {
        @JvmStatic
        val shared = DateFormatter()
    }
}
