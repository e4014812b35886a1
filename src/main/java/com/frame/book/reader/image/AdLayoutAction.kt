/*
 * Handles a click on a relative layout by asking AdManager to load an ad for the reader, with
 * AdLoadCallback reporting the outcome.
 */
package com.frame.book.reader.image

import android.widget.RelativeLayout
import com.frame.plank.ad.AdManager

class AdLayoutAction(
    private val reader: ActivityImageReader
) : Function1<RelativeLayout,Unit> {

    override fun invoke(layout: RelativeLayout) {
        val callback = AdLoadCallback(reader)
        AdManager.loadStimulateAdFromCommon(reader,1,callback)
    }
}
