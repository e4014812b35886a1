/*
 * Stores a playback position under the current audio record's link.
 */
package com.frame.book.reader.audio

import com.frame.plank.datastore.setAudioBookCurrentProgress

internal suspend fun saveCurrentProgress(position: Int) {
    val linkCopy = AudioPlay.audioRecord.link
    setAudioBookCurrentProgress(position, linkCopy)
}
