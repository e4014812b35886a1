/*
 * Stores a reading record from a speech event, passing the chapter and page positions carried in
 * its speech data to the page loader's saveBookRecordData.
 */
package com.frame.book.reader.transfer

import com.frame.tts.engine.SpeechEvent

class SaveSpeechRecordAction(
    private val reader: ActivityTransferReader
) : (SpeechEvent) -> Unit {
    override fun invoke(current: SpeechEvent) {
        val speechData = current.speechData
        val chapterPosition = speechData.chapterPosition
        val pagePosition = speechData.pagePosition
        reader._pageLoader.saveBookRecordData(chapterPosition, pagePosition)
    }
}
