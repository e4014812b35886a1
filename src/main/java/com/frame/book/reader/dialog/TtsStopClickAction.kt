package com.frame.book.reader.dialog

import android.widget.ImageView
import com.frame.tts.engine.VoiceEngine
import listen.ListenManager

/**
 * Stops listening playback first, then runs the voice engine's stop callback if one is set.
 */
object TtsStopClickAction : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        ListenManager.getInstance().stop()
        VoiceEngine.onStop?.invoke()
    }
}
