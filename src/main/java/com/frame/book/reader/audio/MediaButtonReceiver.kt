/*
 * Turns hardware media-button key events into AudioPlay commands. The same handler serves both the
 * broadcast receiver and the media-session callback. Only key-down events act: next and previous
 * skip tracks, and every other key toggles play/pause while the service runs. The boolean result
 * marks the event as consumed, which lets an ordered broadcast be aborted.
 */
package com.frame.book.reader.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.EventAudioMediaButton

class MediaButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // abortBroadcast only applies to ordered broadcasts, so the check keeps plain broadcasts
        // from being aborted.
        if (MediaButtonHandler.handleMediaButton(context, intent) && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    object MediaButtonHandler {
        @JvmStatic
        fun handleMediaButton(context: Context, intent: Intent): Boolean {
            if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
                val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                // A media-button intent without a KeyEvent extra is the only input that returns
                // false.
                if (event == null) {
                    return false
                }
                val keyCode = event.keyCode
                val action = event.action
                // Key-up events fall through but still return true, so each physical press acts
                // exactly once.
                if (action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            AudioPlay.playNext(context)
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            AudioPlay.playPrevious(context)
                        }
                        else -> {
                            // Play, pause, headset hook and other keys toggle the state. The event
                            // is posted before the toggle, and nothing happens when the service is
                            // not running.
                            if (AudioPlayService.isRunning) {
                                LiveEventBus.get<EventAudioMediaButton>(EventAudioMediaButton::class.java).post(
                                    EventAudioMediaButton(true))
                                if (AudioPlayService.isRunning && !AudioPlayService.isPaused) {
                                    AudioPlay.pause(context)
                                } else {
                                    AudioPlay.resume(context)
                                }
                            }

                        }
                    }
                }
                return true
            }
            return true
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
