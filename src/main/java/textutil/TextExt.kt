package textutil

/**
 * True when the text is neither null nor empty.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * True when the text holds something other than whitespace.
 */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
