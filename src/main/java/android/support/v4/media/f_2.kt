/*
 * Sets a text view to the label followed by the value; a null value prints as "null".
 */
package android.support.v4.media

import android.widget.TextView

/**
 * Shows a value after its label in a text view, for example "简介：" and a book's intro.
 */
object f_2 {

  @JvmStatic
  fun e(label: String, value: Any?, view: TextView) {
    view.text = "$label$value"
  }
}
