package com.book.find.page.forum

import androidx.lifecycle.Observer
/* The audio reader's role (its media-button event and AudioPlay.status are written nowhere; media's):
import app.event.AudioMediaButtonEvent
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.book.reader.audio.AudioPlay
*/
import com.frame.plank.refresh.LoadMoreController

/**
 * source selects how target is cast: 0 is FragmentForumPost, 1 is a (Any?) -> Unit, anything else
 * is ActivityAudioReader; a mismatch throws ClassCastException.
 */
class ReaderAudioObserver (private val target: Any,private val source: Int ):Observer<Any?> {
    override fun  onChanged(it: Any?) {
        when (source) {
            0 -> {
                val post = target as FragmentForumPost
                // The observed value is ignored here; any change reloads the feed (no pull animation).
                post.loadHelper.refresh()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?) -> Unit
                action(it)
            }
            /* else -> {
                val reader = target as ActivityAudioReader
                val event = it as AudioMediaButtonEvent
                // Only a true event acts; status 2 deliberately does nothing, and unknown statuses
                // fall back to play.
                if (event.value) {
                    when (AudioPlay.status) {
                        1 -> AudioPlay.pause(reader)
                        2 -> {}
                        3 -> AudioPlay.resume(reader)
                        else -> AudioPlay.play(reader)
                    }
                }
            }
            */
        }
    }

}
