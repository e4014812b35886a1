package com.dorvilin.base.rxhttp.parse

/**
 * The text as a speech engine should get it: blank runs and line breaks become one space, and
 * characters that are only layout (full-width spaces, zero-width marks) are dropped.
 */
fun String.toSpeechText(): String =
  replace(Regex("[\\u3000\\u200B\\u200C\\u200D\\uFEFF]"), "")
    .replace(Regex("\\s+"), " ")
    .trim()
