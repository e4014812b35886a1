/*
 * Lets the downloader read the current speed setting and voice from its engine without depending
 * on MicrosoftVoiceManager itself.
 */
package com.frame.tts.microsoft

import com.frame.tts.engine.Logger
import com.frame.tts.engine.VoiceSpeaker

/**
 * What the Microsoft voice downloader needs of its engine: the speed setting and the voice.
 */
internal interface OnJumpListener : Logger {
  fun getEngineConfig(): ReadSpeedConfig

  fun getVoiceSpeaker(): VoiceSpeaker?
}
