/*
 * Saves a chapter list fetched after a source change. Each chapter is given the mesh book's UUID
 * and a refreshed id, then inserted through the chapter DAO. The reader core then receives the
 * separate chapter data list.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.entity.BookChapterData
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook

class ChangeSourceSaveChapters(
    private val model: MeshReaderViewModel,
    private val chapterList: MutableList<BookChapter>,
    private val meshBook: MeshBook,
    private val source: BookSource,
    private val list: MutableList<BookChapterData>,
)  {
    suspend operator fun invoke() {
        model.logMessage("开始保存章节")
        chapterList.forEach {
            it.setBookUUID(meshBook.bookUUID)
            it.refreshChapterId()
            appDb.getBookChapterDao().insert(it)
        }
        // Runs only after every insert has finished. It is keyed by book name, author and source
        // main id, and the two lists are not checked against each other.
        BookMeshManager.readerCore.saveChapterList(
            meshBook.name, meshBook.author, source.bookSourceMainId, list
        )
        model.logMessage("章节保存结束")
    }
}
