/*
 * Wraps an AdListener with the frame's loading indicator. Loading shows when an ad starts and is
 * dismissed on success, completion or failure, each time before the wrapped listener is called.
 */
package com.frame.plank.ad

import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.admob.base.core.interfaces.AdListener
import ads.AdData

class FrameAdListener(val frame: ActivityFrame,val listener: AdListener): AdListener() {

    override fun onStart(data: AdData) {
        super.onStart(data)
        frame.showLoading()
        listener.onStart(data)
    }

    override fun onSuccess(data: AdData) {
        super.onSuccess(data)
        frame.dismissLoading()
        listener.onSuccess(data)
    }

    override fun onComplete(data: AdData) {
        super.onComplete(data)
        frame.dismissLoading()
        listener.onComplete(data)
    }

    /**
     * Failure also dismisses loading, so the indicator does not stay up after a failed ad.
     */
    override fun onFail(data: AdData) {
        super.onFail(data)
        frame.dismissLoading()
        listener.onFail(data)
    }

}
