/*
 * Reads one page of the local shelf, ordered by last-read date or by creation date per the display
 * type, converts the rows to BookShelfData and attaches each book's last-chapter record. The two
 * branches differ only in the order column.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.bean.LocalBookShelfData
import org.litepal.LitePal

internal class FindBooksUseDefaultCoroutine(private val displayType: BookStoreDisplayType, private val count: Int, private val page: Int) {
    suspend operator fun invoke() : List<BookShelfData>{
        val finalFindBooks = ArrayList<BookShelfData>()
        if(displayType.isSortByLastRead()) {
            // Pages start at 1: with count 20 and page 3 the offset is (3-1)*20 = 40, so rows 41
            // to 60 are returned, and page 1 starts at offset 0.
            val findBooks = LitePal.order("lastReadDate desc").limit(count).offset((page - 1) * count).find(
                LocalBookShelfData::class.java)
            for (data in findBooks) {
                finalFindBooks.add(data.toBookShelfData())
            }
            for (bookData in finalFindBooks) {
                val bookUUID = bookData.bookUUID ?: ""
                val bookSourceMainId = bookData.bookSourceMainId ?: ""
                // A match needs both the UUID and the source id, so a book whose source has
                // changed only finds the chapter record saved under its current source.
                if (bookUUID.isNotEmpty() && bookSourceMainId.isNotEmpty()) {
                    val childData = LitePal.where("bookUUID = ? and bookSourceMainId = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                    bookData.lastChapterTitleData = childData
                }
            }
        }else {
            val findBooks = LitePal.order("createDate desc").limit(count).offset((page - 1) * count).find(LocalBookShelfData::class.java)
            for (data in findBooks) {
                finalFindBooks.add(data.toBookShelfData())
            }
            for (bookData in finalFindBooks) {
                val bookUUID = bookData.bookUUID ?: ""
                val bookSourceMainId = bookData.bookSourceMainId ?: ""
                if (bookUUID.isNotEmpty() && bookSourceMainId.isNotEmpty()) {
                    val childData = LitePal.where("bookUUID = ? and bookSourceMainId = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                    bookData.lastChapterTitleData = childData
                }
            }
        }
        return finalFindBooks
    }
}
