/*
 * Bridges the SDK's synthesis callback to the coroutine suspended in speakAll. Only onCompleted
 * acts: it resumes with true on success, or logs the error description with the item and resumes
 * with false.
 */
package com.frame.tts.xunfei

import android.os.Bundle
import com.frame.tts.engine.Logger
import com.frame.tts.engine.SpeechData
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SynthesizeListener(
    val data: SpeechData,
    val owner: XunFeiVoiceManager,
    val continuation: Continuation<Boolean>
) : SynthesizerListener {
    override fun onSpeakBegin() {
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
    }

    override fun onSpeakPaused() {
    }

    override fun onSpeakResumed() {
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
    }

    /**
     * Each instance serves one synthesis call, so this must resume its continuation exactly once,
     * since a second resume would throw.
     */
    override fun onCompleted(error: SpeechError?) {
        if (null != error) {
            val sb = StringBuilder()
            sb.append("${error.getPlainDescription(true)}")
            sb.append("${data}")
            Logger.TtsLog.log(owner, sb.toString())
            continuation.resume(false)
        } else {
            continuation.resume(true)
        }
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }
}
