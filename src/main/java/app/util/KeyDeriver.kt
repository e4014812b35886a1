package app.util

import java.security.MessageDigest

/**
 * Derives a fixed-length key (lower-case hex MD5) from a text: cache file names, content signs
 * and the preference cipher key.
 */
object KeyDeriver {

  @JvmStatic
  fun derive(text: String?): String {
    val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray())
    // Java formats a negative Byte with %x as its unsigned value, so each byte becomes two hex
    // digits and the key always has 32 characters. A null text hashes like "".
    return digest.joinToString("") { "%02x".format(it) }
  }
}
