/*
 * Builds a RangeRequest beginning at the given range start.
 */
package app.model

import http.request.RangeRequest

interface StreamFactory {
    fun openStream(rangeStart: Long): RangeRequest
}
