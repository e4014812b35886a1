package com.frame.mine.kit

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException

/**
 * Error handler for GooglePay purchase requests that reacts only to HTTP response exceptions.
 */
class PayErrorHandler2 (private val googlePay: GooglePay) : Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        if (throwable is RxHttpResponseException){
            googlePay.purchaseCallback?.onError(throwable.message?:"")
            // Clearing the callback means this purchase's listener gets no further reports. Other
            // throwable types leave it in place.
            googlePay.purchaseCallback = null
        }
    }

}
