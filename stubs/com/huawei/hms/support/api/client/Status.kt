// Stands in for the Huawei HMS status type (not served here): a code and message; there is no
// resolution screen to start.
package com.huawei.hms.support.api.client

import android.app.Activity

class Status(val statusCode: Int, val statusMessage: String?) {
    fun hasResolution(): Boolean = false

    fun startResolutionForResult(activity: Activity, requestCode: Int) {
    }
}
