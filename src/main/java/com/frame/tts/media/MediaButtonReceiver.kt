/*
 * Turns media-button intents into voice engine actions. The receiver and MediaSessionCallback both
 * call the shared MediaKeyHandler, so key presses from a broadcast and from the media session
 * behave the same. Pause and play keys call pause(true) and resume() directly, and the headset
 * hook toggles between them based on the current play state. Previous and next invoke the engine's
 * onStart and onStop callbacks.
 */
package com.frame.tts.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.frame.log.LogRegistry
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.VoiceEngine

/**
 * 接受到媒体广播
 */
internal class MediaButtonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The handler's true result marks the event as consumed, which is what decides the abort
        // below.
        if (MediaKeyHandler.handleMediaKey(intent)) {
            // abortBroadcast is only valid for ordered broadcasts, so a normal broadcast is left
            // alone.
            if (isOrderedBroadcast) {
                abortBroadcast()
            }
        }
    }

    /**
     * 媒体型号处理器
     */
    companion object MediaKeyHandler {
        fun handleMediaKey(intent: Intent): Boolean {
            if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
                // A media-button intent without a key event extra returns false, so it is not
                // consumed.
                val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
                val keyCode = event.keyCode

                // Only key-down acts, so one press and release pair triggers a single action.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {            //播放暂停
                            LogRegistry.voiceLogger.info("MediaButtonReceiver:handleIntent[KEYCODE_MEDIA_PAUSE]")
                            VoiceEngine.getEngine().pause(true)
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY -> {           //继续播放
                            LogRegistry.voiceLogger.info("MediaButtonReceiver:handleIntent[KEYCODE_MEDIA_PLAY]")
                            VoiceEngine.getEngine().resume()
                        }
                        KeyEvent.KEYCODE_HEADSETHOOK -> {           //耳机 开始/暂停
                            // Toggles on speechStateFlowCopy: Playing pauses and Pause resumes,
                            // while Loading makes the key do nothing.
                            if (VoiceEngine.speechStateFlowCopy.value == PlayState.Playing) {
                                VoiceEngine.getEngine().pause(true)
                            } else if (VoiceEngine.speechStateFlowCopy.value == PlayState.Pause) {
                                LogRegistry.voiceLogger.info("MediaButtonReceiver:handleIntent[KEYCODE_HEADSETHOOK]")
                                VoiceEngine.getEngine().resume()
                            }
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            //上一曲
                            VoiceEngine.onStart?.invoke()
                        }
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            //下一曲
                            VoiceEngine.onStop?.invoke()
                        }
                        else -> {

                        }
                    }
                }

            }
            // Reached for every media-button intent that carries a key event, including key-up and
            // unhandled key codes, so all of these count as consumed.
            return true
        }
    }

}
