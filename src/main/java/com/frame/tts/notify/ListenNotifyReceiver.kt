/*
 * Turns notification button broadcasts into calls on the global VoiceEngine: start resumes, pause
 * pauses, and next and previous invoke the onStop and onStart callbacks.
 */
package com.frame.tts.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.frame.log.LogRegistry
import com.frame.tts.engine.VoiceEngine

class ListenNotifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action ends handling; any action other than the four below is ignored.
        val action = intent?.action ?: return
        when (action) {
            ListenNotifyActions.ACTION_START -> {
                LogRegistry.voiceLogger.info("ListenNotifyReceiver:onReceive[ListenNotifyActions.ACTION_START]")
                VoiceEngine.getEngine().resume()
            }
            ListenNotifyActions.ACTION_PAUSE -> {
                LogRegistry.voiceLogger.info("ListenNotifyReceiver:onReceive[ListenNotifyActions.ACTION_PAUSE]")
                VoiceEngine.getEngine().pause(true)
            }
            ListenNotifyActions.ACTION_NEXT -> {
                LogRegistry.voiceLogger.info("ListenNotifyReceiver:onReceive[ListenNotifyActions.ACTION_NEXT]")
                // Next maps to onStop, which does nothing when that callback is unset.
                VoiceEngine.onStop?.invoke()
            }
            ListenNotifyActions.ACTION_PREV -> {
                LogRegistry.voiceLogger.info("ListenNotifyReceiver:onReceive[ListenNotifyActions.ACTION_PREV]")
                VoiceEngine.onStart?.invoke()
            }
        }
    }
}
