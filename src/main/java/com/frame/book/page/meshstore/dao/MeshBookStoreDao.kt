/*
 * Reads and writes bookshelf rows (BookShelfData) through LitePal. The query methods enrich each
 * returned row with its LastChapterTitleData, looked up by both bookUUID and bookSourceMainId.
 * Pages are 1-based, so the offset is (pageNo - 1) * pageSize. Most writes switch to
 * Dispatchers.IO and delegate to package-level helpers. deleteGroup delegates to the top-level
 * function of the same name.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.LastChapterTitleData
import com.frame.plank.datastore.DataStoreBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class MeshBookStoreDao {

    suspend fun deleteBook(bookUUID: String) {
        withContext(Dispatchers.IO) {
            // runCatching discards any failure, so callers cannot tell whether a row was actually
            // removed.
            runCatching {
                LitePal.deleteAll(
                    BookShelfData::class.java,
                    "${BookShelfData::bookUUID.name} = ?",
                    bookUUID
                )
            }
        }
    }

    fun getBookShelf(bookUUID: String): BookShelfData? {
        var bookShelfData: BookShelfData? = null
        // This runs on the caller's thread. If the first query throws, null is returned. If only
        // the chapter lookup throws, the row comes back without lastChapterTitleData, because it
        // was already assigned.
        runCatching {
            bookShelfData = LitePal.where("${BookShelfData::bookUUID.name} = ?", bookUUID).findFirst(BookShelfData::class.java)
            bookShelfData?.let {
                //获取每本书的最后一章
                val shelfBookUUID = it.bookUUID
                val bookSourceMainId = it.bookSourceMainId
                // Both keys are needed for the lookup. A row missing either one keeps whatever
                // lastChapterTitleData LitePal loaded.
                if (!shelfBookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()) {
                    it.lastChapterTitleData = LitePal.where("${LastChapterTitleData::bookUUID.name} = ? and ${LastChapterTitleData::bookSourceMainId.name} = ?",shelfBookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                }
            }
        }
        return bookShelfData
    }

    /**
     * Not wrapped in Dispatchers.IO, so the caller picks the thread. Rows are filtered by groupId,
     * and pinned rows come first via isTop desc. Example: pageNo 3 with pageSize 20 skips 40 rows
     * and returns rows 41 to 60.
     */
    fun findBooks(groupId : String?, pageNo: Int, pageSize: Int, displayType: BookStoreDisplayType) : List<BookShelfData> {
       return if(displayType.isSortByLastRead()){
           // Last-read order: within the pinned and unpinned blocks, the most recently read book
           // comes first.
           LitePal.where("${BookShelfData::groupId.name} = ?",groupId).order("${BookShelfData::isTop.name} desc,${BookShelfData::lastReadDate.name} desc").limit(pageSize).offset((pageNo - 1) * pageSize).find(BookShelfData::class.java).onEach {
               //获取每本书的最后一章
               val bookUUID = it.bookUUID
               val bookSourceMainId = it.bookSourceMainId
               // Each returned book costs one extra query, so a page of 20 runs up to 21 queries.
               if(!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()){
                   it.lastChapterTitleData = LitePal.where("${LastChapterTitleData::bookUUID.name} = ? and ${LastChapterTitleData::bookSourceMainId.name} = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
               }
           }
        }
       else{
           // Otherwise, within each pinning block, the newest createDate comes first.
           LitePal.where("${BookShelfData::groupId.name} = ?",groupId).order("${BookShelfData::isTop.name} desc,${BookShelfData::createDate.name} desc").limit(pageSize).offset((pageNo - 1) * pageSize).find(BookShelfData::class.java).onEach {
               //获取每本书的最后一章
               val bookUUID = it.bookUUID
               val bookSourceMainId = it.bookSourceMainId
               if(!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()){
                   it.lastChapterTitleData = LitePal.where("${LastChapterTitleData::bookUUID.name} = ? and ${LastChapterTitleData::bookSourceMainId.name} = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
               }
           }
        }
    }

    /**
     * This runs on the caller's dispatcher. Both DataStoreBook values are reset to empty strings
     * only after deleteAll succeeds. If deleteAll throws, they are left untouched and the error is
     * swallowed.
     */
    suspend fun clearAllBooks() {
        runCatching {
            LitePal.deleteAll(BookShelfData::class.java)
            DataStoreBook.setLastUpdateTime("")
            DataStoreBook.setBookStoreVersion("")
        }
    }

    /**
     * Unlike findBooks, this ignores groups and pinning and runs on the Dispatchers.IO context. pageNo is
     * 1-based here too.
     */
    suspend fun findBooksUseDefault(pageNo: Int, pageSize: Int, displayType: BookStoreDisplayType) : List<BookShelfData> = withContext(Dispatchers.IO) {
        if(displayType.isSortByLastRead()){
            // Same per-book chapter lookup as findBooks: one extra query for each returned row
            // that has both keys.
            LitePal.order("${BookShelfData::lastReadDate.name} desc").limit(pageSize).offset((pageNo - 1) * pageSize).find(BookShelfData::class.java).onEach {
                //获取每本书的最后一章
                val bookUUID = it.bookUUID
                val bookSourceMainId = it.bookSourceMainId
                if(!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()){
                    it.lastChapterTitleData = LitePal.where("${LastChapterTitleData::bookUUID.name} = ? and ${LastChapterTitleData::bookSourceMainId.name} = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                }
            }
        }
        else{
            // Fallback order by createDate, newest first, with no pinning block ahead of it.
            LitePal.order("${BookShelfData::createDate.name} desc").limit(pageSize).offset((pageNo - 1) * pageSize).find(BookShelfData::class.java).onEach {
                //获取每本书的最后一章
                val bookUUID = it.bookUUID
                val bookSourceMainId = it.bookSourceMainId
                if(!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()){
                    it.lastChapterTitleData = LitePal.where("${LastChapterTitleData::bookUUID.name} = ? and ${LastChapterTitleData::bookSourceMainId.name} = ?",bookUUID,bookSourceMainId).findFirst(LastChapterTitleData::class.java)
                }
            }
        }
    }

    /** The shelf's rows: its books in no group and its groups as displayType lays them out. */
    suspend fun findBooksUseBookWall(displayType: BookStoreDisplayType): List<BookShelfData> =
        findShelfRows(displayType)

    /**
     * The package prefix is required. An unqualified deleteGroup(groupId) would resolve to this
     * member itself and recurse forever.
     */
    suspend fun deleteGroup(groupId: String): Int = withContext(Dispatchers.IO) {
        com.frame.book.page.meshstore.dao.deleteGroup(groupId)
    }

    suspend fun moveToGroup(bookUUID: String, groupId: String?, groupName: String?): Int =
        withContext(Dispatchers.IO) { moveInGroupCoroutine(bookUUID, groupId, groupName) }

    suspend fun setTop(bookUUID: String): Int = withContext(Dispatchers.IO) { SetTopCoroutine(bookUUID)() }

    suspend fun removeTop(bookUUID: String): Int = withContext(Dispatchers.IO) { removeTopCoroutine(bookUUID) }

    suspend fun updateLastReadDate(bookUUID: String): Int =
        withContext(Dispatchers.IO) { UpdateLastReadDateCoroutine(bookUUID)() }

    suspend fun updateLastChapterTitle(bookUUID: String, title: String): Result<Unit> =
        withContext(Dispatchers.IO) { UpdateLastChapterTitleCoroutine(bookUUID, title)() }

    suspend fun updateBookSource(bookUUID: String, bookSourceMainId: String, bookUrl: String, tocUrl: String): Boolean =
        withContext(Dispatchers.IO) { UpdateBookSourceCoroutine(bookUUID, bookSourceMainId, bookUrl, tocUrl)() }

    suspend fun updateGroupInfo(groupId: String, groupName: String?): Int =
        withContext(Dispatchers.IO) { UpdateGroupInfoCoroutine(groupId, groupName)() }

    suspend fun enableUpdate(bookUUID: String): Boolean = withContext(Dispatchers.IO) { enableBookUpdateCoroutine2(bookUUID) }

    suspend fun disableUpdate(bookUUID: String): Boolean = withContext(Dispatchers.IO) { disableBookUpdateCoroutine2(bookUUID) }
}
