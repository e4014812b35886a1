/*
 * A shared no-sound pattern, a timestamp format and an in-place replace, all used when building
 * speech requests.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Helpers for building SSML speech requests.
 */
object SsmlUtils {
  /** Characters that produce no sound: punctuation, symbols and blanks. */
  @JvmField
  val NO_VOICE_PATTERN: Pattern = Pattern.compile("[\\s\\p{P}\\p{S}]+")

  /** The request timestamp format (UTC, as in an HTTP date). */
  @JvmField
  val SDF = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

  /** Replaces every [from] in [sb] by [to], in place. */
  @JvmStatic
  fun replaceAllIn(sb: StringBuilder, from: String, to: String) {
    var index = sb.indexOf(from)
    while (index != -1) {
      sb.replace(index, index + from.length, to)
      // The search resumes after the inserted text, so a replacement that contains from is not
      // replaced again. For example, "a" to "ab" in "aa" gives "abab" and stops.
      index = sb.indexOf(from, index + to.length)
    }
  }
}
