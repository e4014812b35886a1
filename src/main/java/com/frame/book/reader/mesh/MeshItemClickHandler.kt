/*
 * Handles a tap on a bookmark in the mesh reader's drawer by looking the marked chapter up in the
 * page loader's catalogue by chapter id.
 */
package com.frame.book.reader.mesh

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.entity.BookMeshMarkData

/** A bookmark row of the reader's drawer: closes the drawer and opens the marked chapter. */
class MeshItemClickHandler(private val reader: ActivityMeshReader) : OnItemClickListener<BookMeshMarkData> {
    override fun onItemClick(position: Int, item: BookMeshMarkData) {
        // The first chapter whose cid matches is used; -1 when none matches.
        val index = reader.meshPageLoader.chapterList.indexOfFirst { it.cid == item.chapterId }
        // The empty-list placeholder row and a mark of a chapter no longer listed open nothing.
        if (index < 0) return
        reader.viewBinding.readerSlideView.closeDrawers()
        reader.meshPageLoader.skipToChapter(index)
    }
}
