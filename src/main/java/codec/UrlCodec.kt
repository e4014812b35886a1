/*
 * Delegates to KeyDeriver, so a null url encodes like an empty one and the result always has 32
 * hex characters.
 */
package codec

import app.util.KeyDeriver

/**
 * The encoded form of a url as the audio-book progress entry stores it (setAudioBookCurrentProgress writes
 * KeyDeriver.derive(url) before the progress digits).
 */
object UrlCodec {
    @JvmStatic
    fun encodeUrl(url: String?): String = KeyDeriver.derive(url)
}
