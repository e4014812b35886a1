/*
 * Saves a fetched chapter list. Each chapter is tied to the book's UUID, has its id refreshed and
 * is inserted into the database. The separate chapter data list is then cached under the book's
 * name, author and source id, with log lines around the whole save.
 */
package com.frame.book.reader.image

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook

class SaveChapterListAction(
    private val loader: ImagePageLoader,
    private val chapterList: List<BookChapter>,
    private val meshBook: MeshBook,
    private val source: BookSource,
    private val list: List<BookChapterData>
) {

    suspend fun run() {
        loader.logMessage("开始保存章节")
        for (bookChapter in chapterList) {
            // Each chapter object is changed in place before it is inserted.
            bookChapter.bookUUID = meshBook.bookUUID()
            bookChapter.refreshChapterId()
            appDb.bookChapterDao.insert(bookChapter)
        }
        // The cache call runs only after every chapter has been inserted.
        BookMeshManager.readerCore.cacheChapterInfo(meshBook.name,meshBook.author,source.bookSourceMainId,list)
        loader.logMessage("章节保存结束")
    }
}
