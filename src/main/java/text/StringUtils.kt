/*
 * Null-tolerant string checks and small helpers, exposed as static methods for Java callers. Null
 * counts as empty and blank, and no check throws on it.
 */
package text

import java.util.UUID

/**
 * Null-safe string checks shared by every module.
 */
object StringUtils {

  @JvmStatic
  fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

  @JvmStatic
  fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

  /**
   * Whitespace-only text such as "  " is blank but not empty.
   */
  @JvmStatic
  fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

  @JvmStatic
  fun isNotBlank(text: CharSequence?): Boolean = !isBlank(text)

  /**
   * Equal contents; two nulls are equal.
   */
  @JvmStatic
  fun isEqual(first: CharSequence?, second: CharSequence?): Boolean =
    first?.toString() == second?.toString()

  /**
   * A new random id without dashes.
   */
  @JvmStatic
  fun UUID(): String = UUID.randomUUID().toString().replace("-", "")

  /**
   * Whether [text] holds [part]; a null text holds nothing.
   */
  @JvmStatic
  fun contains(text: CharSequence?, part: CharSequence?): Boolean =
    text != null && part != null && text.contains(part)

  /**
   * Whether [text] is a whole number above zero, for example "12" (not "0", "-3" or "1a").
   */
  @JvmStatic
  fun isPositiveInt(text: CharSequence?): Boolean = (text?.toString()?.toIntOrNull() ?: 0) > 0

  /**
   * Whether [text] is an http or https address.
   */
  @JvmStatic
  fun isValidUrl(text: CharSequence?): Boolean {
    // Surrounding spaces are trimmed before the check, and null gives false.
    val value = text?.toString()?.trim() ?: return false
    return (value.startsWith("http://", true) || value.startsWith("https://", true)) && value.length > 8
  }
}

/**
 * Extension spelling of StringUtils.isEqual.
 */
fun CharSequence?.isEqual(other: CharSequence?): Boolean = StringUtils.isEqual(this, other)
