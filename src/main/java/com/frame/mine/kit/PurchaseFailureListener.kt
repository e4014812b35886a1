/*
 * Forwards a failed purchase task to the callback's error path. It passes the IAP status message
 * when one is available and an empty string otherwise.
 */
package com.frame.mine.kit

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.IapApiException

class PurchaseFailureListener(private val callBack: PayEventListener) : OnFailureListener {

    override fun onFailure(e: java.lang.Exception?) {
        if (e is IapApiException) {
            callBack.onError(e.statusMessage)
        } else {
            callBack.onError("")
        }
    }
}
