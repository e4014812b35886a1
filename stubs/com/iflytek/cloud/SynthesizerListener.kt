// Stand-in for the iFlytek speech SDK's SynthesizerListener (synthesis callbacks), which no
// registry serves.
package com.iflytek.cloud

import android.os.Bundle

interface SynthesizerListener {
  fun onSpeakBegin()

  fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?)

  fun onSpeakPaused()

  fun onSpeakResumed()

  fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int)

  fun onCompleted(error: SpeechError?)

  fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?)
}
