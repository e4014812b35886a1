/*
 * Handles a tap in the catalog list. It closes the drawer, maps the tapped position to a chapter
 * index, and jumps there.
 */
package com.frame.book.reader.mesh

import android.view.View
import android.widget.AdapterView

/** Closes the catalog drawer and jumps to the clicked chapter. */
internal class ChapterItemClickListener(
    private val reader: ActivityMeshReader,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        reader.viewBinding.readerSlideView.closeDrawers()
        if (reader.viewModel.hasReadRecord) {
            // With a read record the list order is mirrored, so position 0 of 10 chapters gives
            // index 9. A negative result falls back to chapter 0.
            val targetIndex = reader.meshPageLoader.chapterList.size - 1 - position
            if (targetIndex < 0) {
                reader.meshPageLoader.skipToChapter(0)
            } else {
                reader.meshPageLoader.skipToChapter(targetIndex)
            }
        } else {
            reader.meshPageLoader.skipToChapter(position)
        }
    }
}
