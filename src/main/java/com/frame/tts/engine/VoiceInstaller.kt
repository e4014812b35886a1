/*
 * Sets the shared application, keeps an existing settings store or opens one, records the
 * membership flag in initialized, then in one background job runs InitVoiceEngineCoroutine and,
 * only after it, initialises the current engine.
 */
package com.frame.tts.engine

import android.app.Activity
import app.util.SpUtils

/**
 * Sets the speech engines up for a reader: the application and settings they use, whether the
 * member-only offline voices may be used, then trims the speech caches and initialises the
 * engines in the background.
 */
class VoiceInstaller(activity: Activity, isVip: Boolean) {
  init {
    VoiceEngine.application = activity.application
    if (VoiceEngine.config == null) {
      VoiceEngine.config = SpUtils.getInstance(activity.application, "voice_engine")
    }
    VoiceEngine.initialized = isVip
    VoiceEngine.launchIO {
      InitVoiceEngineCoroutine()
      VoiceEngine.getEngine().initSdk()
    }
  }
}
