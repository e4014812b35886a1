/*
 * Looks up the stored last-chapter-title record for one book UUID and source main id through
 * LitePal. It returns the first match, or null when none exists.
 */
package com.frame.book.reader.mesh

import com.frame.plank.bean.LastChapterTitleData
import org.litepal.LitePal

class LastChapterTitleQuery(
    private val bookUUID: String, private val sourceId: String
) : suspend () -> LastChapterTitleData? {

    override suspend fun invoke(): LastChapterTitleData? {
        return  LitePal.where(
            "bookUUID = ? and bookSourceMainId = ?",
            bookUUID, sourceId
        ).findFirst(LastChapterTitleData::class.java)
    }
}
