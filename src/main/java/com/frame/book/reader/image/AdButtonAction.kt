/*
 * Handles a round button click by asking AdManager to load an ad for the reader, with
 * AdButtonCallback reporting the outcome.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.ad.AdManager

class AdButtonAction(
    private val reader: ActivityImageReader
) : Function1<RoundButton,Unit> {

    override fun invoke(button: RoundButton) {
        val callback = AdButtonCallback(reader)
        AdManager.loadStimulateAdFromCommon(reader,1,callback)
    }
}
