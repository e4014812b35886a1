/*
 * On click, calls resume2 on the shared listen manager, then runs VoiceEngine.onStart if it is
 * set.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder

object ListenCloseClickHandler : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        ReaderLazyHolder.listenManager.resume2()
        VoiceEngine.onStart?.invoke()
    }
}
