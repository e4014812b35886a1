/*
 * Splits a packed color int into its red, green and blue channels once, at construction, and
 * formats them as six hex digits after a caller-chosen prefix; alpha is left out.
 */
package app.colorpicker

import android.graphics.Color
import java.lang.Integer

class PickerColor constructor(var color: Int) {
    var red: Int
    var green: Int
    var blue: Int
    fun formatHex(prefix: String): String {
        return prefix + toHexPair(red) + toHexPair(green) + toHexPair(blue)
    }

    override fun toString(): String {
        val hex: String = formatHex("#")
        return "PickerColor(color=$color, red=$red, green=$green, blue=$blue, hex=$hex)"
    }

    companion object {
        @JvmStatic
        fun toHexPair(value: Int): String {
            val string: String = Integer.toHexString(value)
            // One-digit results are padded, so 10 gives "a" and then "0a"; channels from Color.red
            // and the like fall in 0–255.
            return if (string.length == 1) {
                "0$string"
            } else string
        }
    }

    init {
        red = Color.red(this.color)
        green = Color.green(this.color)
        blue = Color.blue(this.color)
    }
}
