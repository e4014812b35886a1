/*
 * Adds helpers that classify book sources. A property maps bookSourceType to a book type, and
 * suspend extensions look up a source by main id on the IO dispatcher, then defer to the entity's
 * own checks. An unknown id yields false.
 */
package com.brivotor.frame.data.entities

import com.brivotor.frame.data.appDb
import com.frame.plank.datastore.BookSourceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Values 1 and 2 pass through unchanged; any other value maps to 0.
 */
val BookSource.bookType: Int
    get() = when (bookSourceType) {
        1 -> 1
        2 -> 2
        else -> 0
    }

suspend fun String.isContentSource(): Boolean = withContext(Dispatchers.IO) {
    val bs = appDb.bookSourceDao.getBookSourceByMainId(this@isContentSource) ?: return@withContext false
    return@withContext bs.isContentSource()
}

suspend fun isEmptyContentSource(): Boolean = withContext(Dispatchers.IO) {
    val sources = appDb.bookSourceDao.getAll()

    // Returns false at the first source that is a content or index-and-content source; an empty
    // table gives true.
    sources.forEach {
        if (it.isContentSource() || it.isIndexAndContentSource()) {
            return@withContext false
        }
    }
    return@withContext true
}

suspend fun String.isIndexAndContentSource(): Boolean = withContext(Dispatchers.IO) {
    val bs = appDb.bookSourceDao.getBookSourceByMainId(this@isIndexAndContentSource) ?: return@withContext false
    return@withContext bs.isIndexAndContentSource()
}

suspend fun String.isIndexSource(): Boolean = withContext(Dispatchers.IO) {
    val bs = appDb.bookSourceDao.getBookSourceByMainId(this@isIndexSource) ?: return@withContext false
    return@withContext bs.isIndexSource()
}

/** An official source (this id) came in: the first import has happened. */
suspend fun String.saveImportBookSource() {
    // An empty id leaves the import flag untouched.
    if (isNotEmpty()) BookSourceStore.markImportDone()
}
