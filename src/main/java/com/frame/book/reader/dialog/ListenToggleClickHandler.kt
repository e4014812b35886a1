/*
 * All state comes from the shared ReaderLazyHolder.listenManager. When nothing is playing, reading
 * starts on the dialog's reader.
 */
package com.frame.book.reader.dialog

import com.frame.plank.widget.GeneralImageView
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.listen.ListenLauncher
import unnamed.VoicePlayer

/**
 * 听书播放控制：正在听书时，语音在读则暂停，否则停止；未在听书则开始朗读。
 */
class ListenToggleClickHandler(
    private val dialog: BookListenDialog,
) : (GeneralImageView) -> Unit {

    override fun invoke(it: GeneralImageView) {
        val manager = ReaderLazyHolder.listenManager
        if (manager.isPlaying()) {
            // The manager can report playing while VoicePlayer does not; in that case the session
            // is destroyed instead of paused.
            if (VoicePlayer.isPlaying()) manager.pause2() else manager.destroy()
        } else {
            ListenLauncher.startRead(manager, dialog.reader)
        }
    }
}
