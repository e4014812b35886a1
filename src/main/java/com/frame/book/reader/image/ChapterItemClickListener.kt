/*
 * Handles a tap in the chapter list by closing the side drawer and jumping the page view to the
 * tapped chapter. When the view model shows the list in reverse order, the tap position is
 * converted first.
 */
package com.frame.book.reader.image

import android.view.View
import android.widget.AdapterView

class ChapterItemClickListener(val reader: ActivityImageReader) : AdapterView.OnItemClickListener  {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        reader.binding.readerSlideView.closeDrawers()

        if (!reader.viewModel.isReverseOrder) {
            reader.binding.pageView.jumpToPage(position)
        } else {
            // The list is shown reversed, so map the position back to the chapter index
            val size = reader.binding.pageView.getChapterList().size
            // Example: with 10 chapters, position 2 gives index 7.
            val index = size - 1 - position
            // A position at or past the page view's chapter count gives a negative index, and then
            // the first chapter is shown.
            if (index < 0) {
                reader.binding.pageView.jumpToPage(0)
            } else {
                reader.binding.pageView.jumpToPage(index)
            }

        }
    }
}
