// Stands in for the Huawei HMS API error (not served here).
package com.huawei.hms.common

import com.huawei.hms.support.api.client.Status

open class ApiException(val status: Status) : Exception(status.statusMessage) {
    val statusCode: Int get() = status.statusCode
    val statusMessage: String? get() = status.statusMessage
}
