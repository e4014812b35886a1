/*
 * Click callback that finishes the audio reader activity, whichever image view was tapped.
 */
package com.frame.book.reader.audio

import android.widget.ImageView

public class CloseActivityClickHandler(
    private val activity: ActivityAudioReader
) : (ImageView) -> Unit {
    override fun invoke(p: ImageView) {
        activity.finish()
    }
}
