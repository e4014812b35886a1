/*
 * Saves the chapter and page position carried by each speech event into the reader page loader's
 * record.
 */
package com.frame.book.reader.mesh

import com.frame.tts.engine.SpeechEvent

class TtsStateRecorder(private val readerReader: ActivityMeshReader) : (SpeechEvent) -> Unit {
    override fun invoke(current: SpeechEvent) {
        readerReader.pageLoader.saveRecord(
            current.position.chapterPosition,
            current.position.pagePosition
        )
    }
}
