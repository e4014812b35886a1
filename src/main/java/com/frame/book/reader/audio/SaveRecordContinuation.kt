/*
 * Applies the given changes to the current audio record, then inserts it into the database.
 */
package com.frame.book.reader.audio

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.AudioRecord

internal suspend fun saveRecord(config: AudioRecord.() -> Unit) {
    AudioPlay.audioRecord.config()
    appDb.audioRecordDao.insert(AudioPlay.audioRecord)
}
