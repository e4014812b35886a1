/*
 * Acts as a function of a RelativeLayout that loads an ad with
 * AdManager.loadStimulateAdFromCommon, passing the reader, 1 and a listener. The listener reports
 * each outcome to d_2.h with the TxtReader position and the ad data. A success also launches
 * RestartAdCoroutine.
 */
package com.frame.book.reader.mesh

import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import ads.AdData
import com.dorvilin.base.ext.mainScope
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdManager
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.play.core.appupdate.d_2

class BannerAdLambda(private val reader: ActivityMeshReader) : (RelativeLayout) -> Unit {
    override fun invoke(p1: RelativeLayout) {
        val listener = object : AdListener() {
            override fun onFail(data: AdData) {
                super.onFail(data)
                d_2.h(reader,
                    AdPosition.TxtReader,
                    AdResult.Fail, data)
            }

            override fun onSuccess(data: AdData) {
                super.onSuccess(data)
                d_2.h(reader,
                    AdPosition.TxtReader,
                    AdResult.Success, data)
                // Only success reaches this launch. Running it in the reader's lifecycleScope ties
                // it to that activity's lifecycle.
                reader.lifecycleScope.mainScope {
                    RestartAdCoroutine()
                }
            }
        }
        AdManager.loadStimulateAdFromCommon(reader, 1, listener)
    }
}
