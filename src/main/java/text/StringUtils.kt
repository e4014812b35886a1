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
}

/**
 * Extension spelling of StringUtils.isEqual.
 */
fun CharSequence?.isEqual(other: CharSequence?): Boolean = StringUtils.isEqual(this, other)
