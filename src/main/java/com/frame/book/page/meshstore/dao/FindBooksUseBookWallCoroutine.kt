/*
 * Loads the whole local shelf without paging, ordered by last-read date or by creation date per
 * the display type, converts each row to BookShelfData, then attaches each book's last-chapter
 * record.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

internal class FindBooksUseBookWallCoroutine(private val displayType: BookStoreDisplayType) {
    suspend operator fun invoke() : List<BookShelfData>{
        val findBooks = if(displayType.isSortByLastRead()) {
            LitePal.order("lastReadDate desc").find(LocalBookShelfData::class.java)
        }else {
            LitePal.order("createDate desc").find(LocalBookShelfData::class.java)
        }
        val finalFindBooks = ArrayList<BookShelfData>()
        for (finalData in findBooks) {
            finalFindBooks.add(finalData.toBookShelfData())
        }
        for (bookData in finalFindBooks) {
            val bookUUID = bookData.bookUUID ?: ""
            val bookSourceMainId = bookData.bookSourceMainId ?: ""
            // The chapter lookup needs both keys, so a book missing either one gets no lookup at
            // all; one extra query runs for each book that has both.
            if (bookUUID.isNotEmpty() && bookSourceMainId.isNotEmpty()) {
                val childData = LitePal.where("bookUUID = ? and bookSourceMainId = ?", bookUUID, bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                bookData.lastChapterTitleData = childData
            }
        }
        return finalFindBooks
    }
}
