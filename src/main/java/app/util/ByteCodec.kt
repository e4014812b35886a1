/*
 * Encodes with NO_WRAP so the text stays on one line. Decoding text that is not valid Base64
 * throws IllegalArgumentException.
 */
package app.util

import android.util.Base64

/**
 * Bytes to text and back (Base64 without line breaks), for values kept in preferences.
 */
object ByteCodec {

  @JvmStatic
  fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

  @JvmStatic
  fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
