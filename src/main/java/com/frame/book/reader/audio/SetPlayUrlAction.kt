/*
 * Writes the captured URL string into the AudioRecord it receives; loadContentCoroutine passes it
 * to AudioPlay.saveRecord.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.AudioRecord

class SetPlayUrlAction(private val content:String) : Function1<AudioRecord, Unit> {
	override fun invoke(p1: AudioRecord) {
		p1.setPlayUrl(content)
	}
}
