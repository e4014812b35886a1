/*
 * Finds a book's last chapter title for one source. It first reads the stored LastChapterTitleData
 * row that matches bookUUID and bookSourceMainId. Otherwise it falls back to the last fetched
 * chapter's title.
 */
package com.frame.book.reader.mesh

import com.frame.plank.bean.LastChapterTitleData
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal
import kotlin.coroutines.CoroutineContext

internal suspend fun BookMeshChapterProviderImpl.lastChapterTitleCoroutine(
    scope: CoroutineScope,
    context: CoroutineContext,
    bookUUID: String,
    sourceId: String
): String {
    val bookChapterData = LitePal.where(
        "bookUUID = ? and bookSourceMainId = ?",
        bookUUID,
        sourceId
    ).findFirst(LastChapterTitleData::class.java)
    // A missing row and a stored empty title both lead to the fallback below.
    val lastChapterTitle = bookChapterData?.lastChapterTitle ?: ""
    // No stored title: take it from the last chapter of the loaded list
    return lastChapterTitle.ifEmpty {
        // This returns an empty string when fetchChapters gives null or an empty list.
        fetchChapters(
            scope,
            context,
            bookUUID,
            sourceId
        )?.lastOrNull()?.title ?: ""
    }
}
