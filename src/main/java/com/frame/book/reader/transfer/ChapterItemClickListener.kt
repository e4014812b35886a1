/*
 * Handles a tap on a catalog row: closes the reader's drawers, then makes the page loader jump to
 * the tapped chapter, mapping the row back to a real chapter index when the catalog is shown
 * reversed.
 */
package com.frame.book.reader.transfer

import android.view.View
import android.widget.AdapterView

class ChapterItemClickListener(
    private val reader: ActivityTransferReader
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val slideView = reader.viewBinding.readerSlideView
        slideView.closeDrawers()
        val reverseChapters = reader.viewModel.reverseChapters
        if (!reverseChapters) {
            reader._pageLoader.skipToChapter(position)
        } else {
            /*顺序还原成逆序*/
            val invertChapterPosition = reader._pageLoader.chapterList.size - 1 - position
            if (invertChapterPosition < 0) {
                reader._pageLoader.skipToChapter(0)
                reader.catalogAdapter?.currentChapterId = "0"
            } else {
                reader._pageLoader.skipToChapter(invertChapterPosition)
                reader.catalogAdapter?.currentChapterId = invertChapterPosition.toString()
            }
        }
    }
}
