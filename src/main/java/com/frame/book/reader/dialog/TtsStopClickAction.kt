/*
 * Stop-button action that stops the listen manager first and then fires the voice engine's stop
 * callback, if one is set.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder

object TtsStopClickAction : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        ReaderLazyHolder.listenManager.stop()
        VoiceEngine.onStop?.invoke()
    }
}
