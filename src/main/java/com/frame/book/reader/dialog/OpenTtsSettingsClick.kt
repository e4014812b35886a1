/*
 * Closes the speaker dialog and opens the system text-to-speech settings screen.
 */
package com.frame.book.reader.dialog

import android.content.Intent
import android.widget.TextView
import com.frame.tts.engine.VoiceEngine

internal class OpenTtsSettingsClick(private val dialog: BookListenDialog) :(TextView)->Unit{
    override fun invoke(it: TextView) {
        dialog.speakerDialog?.dismiss()
        try {
            val application = VoiceEngine.context
            application?.let {
                // A null engine context means nothing opens. The new-task flag lets the screen
                // start from a context that is not an activity, and any failure to start it is
                // only printed below.
                val intent = Intent("com.android.settings.TTS_SETTINGS")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
