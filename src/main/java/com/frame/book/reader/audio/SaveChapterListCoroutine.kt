/*
 * Persists chapters in two stores: each BookChapter is stamped with the book's UUID, has its id
 * refreshed and is inserted into appDb, then the separate BookChapterData list goes to the reader
 * core, keyed by name, author and source id.
 */
package com.frame.book.reader.audio

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.appDb

class SaveChapterListCoroutine(
    private val viewModel: AudioReaderViewModel,
    private val chapterList: List<BookChapter>,
    private val meshBook: MeshBook,
    private val source: BookSource,
    private val list: List<BookChapterData>,
) {
    suspend operator fun invoke() {
        viewModel.addLog("开始保存章节")

        // Mutates the caller's chapter objects in place.
        for (each in chapterList) {
            each.bookUUID = meshBook.bookUUID()
            each.refreshChapterId()
            appDb.bookChapterDao.insert(each)
        }
        // Runs only after every insert has finished, so a failing insert skips this save.
        BookMeshManager.readerCore.saveChapterList(meshBook.name, meshBook.author, source.bookSourceMainId, list)

        viewModel.addLog("章节保存结束")
    }
}
