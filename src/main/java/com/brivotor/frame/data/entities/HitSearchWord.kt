/*
 * Room row of one marked search word, plus a suspending check that looks a string up in that
 * table.
 */
package com.brivotor.frame.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A search word the server marks as hit (sensitive); a row with a deleteTime is no longer hit.
 */
@Entity(tableName = "hitSearchWord")
data class HitSearchWord(@PrimaryKey var word: String = "",
                         val lastUpdateTime: String = "",
                         val deleteTime: String? = null) {

    @Ignore
    constructor() : this("")
}

/**
 * Mirrors isHitBook: true only when the word is stored and its deleteTime is non-empty.
 */
suspend fun String.isHitSearchWord(): Boolean = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher so the caller's thread is not blocked. A word with no row returns
    // false at once.
    val hit = appDb.hitSearchWordDao.findHitSearchWord(this@isHitSearchWord) ?: return@withContext false
    return@withContext !hit.deleteTime.isNullOrEmpty()
}
