/*
 * Synthesizes speech items to files one at a time and queues each file on VoicePlayer. Each item
 * is stamped with the current speaker and speed, the coroutine suspends until synthesis ends, and
 * the file is then enqueued. Scope cancellation is checked before and after each synthesis. Player
 * callbacks are installed only when unset, and the data callback loads and speaks the next chapter
 * after an item marked last.
 */
package com.frame.tts.xunfei

import unnamed.VoicePlayer
import app.util.FileUtils
import com.dorvilin.base.rxhttp.parse.toSpeechText
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Synthesizes each item into its own file, then queues the file for playback.
suspend fun XunFeiVoiceManager.speakAll(scope: CoroutineScope, list: List<SpeechData>) {
    for (it in list) {
        scope.ensureActive()
        it.apply {
            xunfeiSpeakerName = currentSpeaker?.name
            xunfeiSpeed = xunFeiConfig.getSpeed().toString()
            // Suspends until SynthesizeListener.onCompleted resumes it, or until the branch below
            // resumes with false when synthesis cannot start.
            suspendCoroutine<Boolean> { continuation ->
                Logger.TtsLog.log(this@speakAll, "${it}")
                var file = it.xunfeiFile()
                if (file.exists()) file.delete()
                FileUtils.createFile(file.absolutePath)
                // A missing synthesizer gives -1, which takes the failure branch so the coroutine
                // is not left suspended.
                val errorCode = this@speakAll.synthesizer?.synthesizeToUri(it.getContent().toSpeechText(), file.absolutePath, SynthesizeListener(it, this@speakAll, continuation)) ?: -1
                if (errorCode != 0) {
                    Logger.TtsLog.log(this@speakAll, "${errorCode}")
                    continuation.resume(false)
                }
            }
            scope.ensureActive()
            if (VoicePlayer.onLog == null) {
                VoicePlayer.onLog = {
                    Logger.TtsLog.log(this@speakAll, it)
                }
            }
            if (VoicePlayer.onSpeechData == null) {
                VoicePlayer.onSpeechData = {
                    // After the last item, load the next chapter and continue speaking
                    it.takeIf { it.isLast }?.apply {
                        VoiceEngine.launchIO {
                            VoiceEngine.pageLoader?.apply {
                                // Asks the loader for the next chapter index; a null or empty
                                // result stops continuous reading here.
                                invoke(it.chapterPosition + 1)?.takeIf { it.isNotEmpty() }?.apply {
                                    this@speakAll.speak(this)
                                }
                            }
                        }
                    }
                }
            }
            VoicePlayer.enqueue(it, it.xunfeiFile())
        }
    }
}
