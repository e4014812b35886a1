package com.dorvilin.base.rxhttp.parse

/**
 * Text handed to an offline speech SDK: the speakable text, or a single pause mark when nothing
 * speakable is left (the SDK rejects empty input).
 */
object TextCodec {
  fun encode(text: String): String {
    val speech = text.toSpeechText()
    return if (speech.isEmpty()) "，" else speech
  }
}
