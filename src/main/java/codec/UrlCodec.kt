package codec

import app.util.NumberUtils

/**
 * The encoded form of a url as the audio-book progress entry stores it (setAudioBookCurrentProgress writes
 * NumberUtils.md5(url) before the progress digits).
 */
object UrlCodec {
    @JvmStatic
    fun encodeUrl(url: String?): String = NumberUtils.md5(url)
}
