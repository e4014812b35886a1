/*
 * An ad listener for the reader that runs the base handling first, then passes each failure or
 * success for the Mine ad position to d_2.h; only a success also restarts the reader's ad request.
 */
package com.frame.book.reader.web

import ads.AdData
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.play.core.appupdate.d_2

class LoadAdCallback(
    private val reader: ActivityWebReader,
) : AdListener() {
    override fun onFail(data: AdData) {
        super.onFail(data)
        d_2.h(reader, AdPosition.Mine, AdResult.Fail, data)
    }

    override fun onSuccess(data: AdData) {
        super.onSuccess(data)
        d_2.h(reader, AdPosition.Mine, AdResult.Success, data)
        reader.restartRequestAd()
    }

}
