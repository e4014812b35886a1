/*
 * A plain mutable holder. Every field starts at a value that asks for no styling: null text,
 * colour, size and drawable at zero, and no bold, highlight or click.
 */
package span

/**
 * One piece of a styled text: its text (or a drawable in its place), colour, weight, size and a
 * click action. A zero colour, size or drawable leaves the text view's own.
 */
class ContentSpan {

  var text: String? = null

  /** Colour as an ARGB value. */
  var color: Int = 0

  var bold: Boolean = false

  /** Text size in sp. */
  var size: Float = 0f

  /** Shows the text in the app's accent colour (for example an author's name before a comment). */
  var highlight: Boolean = false

  /** A drawable shown in place of the text. */
  var drawableRes: Int = 0

  /** Runs when the piece is tapped; the text view then needs clickable spans. */
  var onClick: ((ContentSpan) -> Unit)? = null
}
