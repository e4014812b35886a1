/*
 * Supplies a RangeRequest through a single load call.
 */
package app.model

import http.request.RangeRequest

interface SourceProvider {
    fun load(): RangeRequest
}
