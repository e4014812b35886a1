/*
 * A GetRequest that can take a random tag and resume a download from a byte offset.
 */
package http.request

import app.model.SourceProvider
import app.model.StreamFactory
import app.model.Timestamp
import text.StringUtils
import okhttp3.Request

class RangeRequest(url: String, method: HttpMethod) : GetRequest(url, method), SourceProvider, StreamFactory {

    var enabled = false
    var retryCount = 3L
    var retryDelayMillis = 1000L

    // Gives the request a fresh random tag
    override fun load(): RangeRequest {
        tag = StringUtils.UUID()
        return this
    }

    override fun openStream(position: Long): RangeRequest {
        // addHeader replaces any earlier range, so position 1024 always yields exactly
        // "bytes=1024-".
        addHeader("RANGE", "bytes=$position-")
        Request.Builder().tag(Timestamp::class.java, Timestamp(position))
        return this
    }
}
