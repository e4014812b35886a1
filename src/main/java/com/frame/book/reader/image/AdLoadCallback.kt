/*
 * Reports the result of an ad load for the reader. It works the same way as AdButtonCallback: the
 * base listener first, then d_2.h with the reader, the ImageReader position, Success or Fail, and
 * the ad data.
 */
package com.frame.book.reader.image

import ads.AdData
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdPosition
import com.frame.plank.ad.AdResult
import com.google.android.play.core.appupdate.d_2

class AdLoadCallback(
    private val reader: ActivityImageReader
) : AdListener() {

    override fun onSuccess(data: AdData) {
        super.onSuccess(data)
        d_2.h(
            reader,
            AdPosition.ImageReader,
            AdResult.Success,
            data
        )
    }

    override fun onFail(data: AdData) {
        super.onFail(data)
        d_2.h(
            reader,
            AdPosition.ImageReader,
            AdResult.Fail,
            data
        )
    }
}
