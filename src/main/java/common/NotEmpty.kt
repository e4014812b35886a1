/*
 * True only for non-null text with at least one character. Whitespace counts as a character.
 */
package common

fun notEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
