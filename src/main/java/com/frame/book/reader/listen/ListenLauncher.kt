/*
 * Starts reading aloud from a reader screen, and adapts the speech engine's logger and speech data
 * so callers here can hand a chapter's sentences to the engine and read a sentence's text.
 */
package com.frame.book.reader.listen

import com.frame.book.reader.ActivityBaseReader
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine

/**
 * Starts reading aloud from the reader's open page: the listening session is set up first when none
 * is running (so [BookListen.isPlaying] holds from then on), then the page's speech goes to the engine.
 * The reader's chapter buttons, the notification and the listening sheet start listening through it.
 */
object ListenLauncher {
    fun startRead(manager: BookListen, reader: ActivityBaseReader) {
        // The session is started only when nothing is playing, so a running session is kept
        // instead of being restarted.
        if (!manager.isPlaying()) manager.start()
        manager.startRead(reader)
    }
}

/** Hands [list] to the engine to speak, as the speech list of the open chapter. */
fun Logger.updateSpeechStatus(list: List<SpeechData>) = VoiceEngine.playList(list)

/** The text of the speech, its lines joined. */
val SpeechData.content: String get() = getContent()
