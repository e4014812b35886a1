/*
 * Thin Kotlin extensions over NumberUtils, except divide2, which works through BigDecimal itself.
 * BigDecimal(Double) takes the double's exact binary value, so 45.0 has scale 0 while 0.1 carries
 * a long scale, and divide2's result keeps the dividend's scale. A NaN or infinite value left by
 * an earlier step can be turned into the text "0" at the end of a chain with replaceIfEmptyOrNaN.
 */
package number

import app.util.NumberUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Extension spellings of the NumberUtils helpers, for chained price and bean arithmetic.
 */

fun String?.parseDouble(): Double = NumberUtils.parseDouble(this)

fun String?.parseDoubleOr(defaultValue: Double): Double = NumberUtils.parseDouble(this, defaultValue)

/**
 * The number as text; a NaN or infinite result (an empty or bad input on the way) becomes "0".
 */
fun Double.replaceIfEmptyOrNaN(): String =
  if (isNaN() || isInfinite()) "0" else NumberUtils.formatNumber(this)

fun Double.multiplyAll(vararg others: Double): Double = NumberUtils.multiplyAll(this, *others)

/**
 * Divides at this number's own scale, as the price and bean sums are worked: 45 / 10 gives 4 with
 * HALF_DOWN. A zero divisor gives 0.
 */
fun Double.divide2(divisor: Double, mode: RoundingMode): Double =
  if (divisor == 0.0) 0.0 else BigDecimal(this).divide(BigDecimal(divisor), mode).toDouble()

fun Double.formatDecimal(precision: Int): String = NumberUtils.formatDecimal(this, precision)
