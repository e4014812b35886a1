/*
 * decode ignores its input and always throws UnsupportedOperationException, so every caller has to
 * expect that exception.
 */
package codec

/**
 * The app reads some of its hidden strings and key material through this decoder. This build
 * carries no decoder for them: decoding one fails.
 */
object Base64Codec {

  @JvmStatic
  fun decode(text: String): ByteArray =
    throw UnsupportedOperationException("hidden text is not decoded in this build")
}
