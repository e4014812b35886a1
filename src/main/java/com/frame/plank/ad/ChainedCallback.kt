/*
 * Adapts an AdLoadCallback to the AdEventListener interface by passing every event on unchanged,
 * then runs a go-home action once the ad completes.
 */
package com.frame.plank.ad

import com.frame.admob.base.core.interfaces.AdEventListener
import com.frame.home.page.AdLoadCallback
import com.frame.home.page.GoHomeAction
import ads.AdData

class ChainedCallback(val inner: AdLoadCallback, val onDone: GoHomeAction) :
    AdEventListener {
    override fun onStart(data: AdData) = inner.onStart(data)
    override fun onSuccess(data: AdData) = inner.onSuccess(data)
    override fun onFail(data: AdData) = inner.onFail(data)
    /**
     * The inner callback handles completion before onDone runs.
     */
    override fun onComplete(data: AdData) {
        inner.onComplete(data)
        onDone()
    }
}
