/*
 * Fills one cover slot of a group tile. A non-null book shows its cover, and the new-chapter badge
 * appears only when that book has one; a null book hides both the cover and the badge.
 */
package com.frame.book.page.meshstore.provider

import android.widget.TextView
import com.frame.plank.bean.BookShelfData
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import viewext.hide
import viewext.show
import viewext.setVisible

/**
 * A stateless singleton function object, so callers invoke it directly like a function.
 */
internal object GroupCoverUpdater : (BookCoverView, TextView, BookShelfData?) -> Unit {
    /**
     * 1、需要处理书籍ICON
     * 2、需要处理最新图标
     */
    override fun invoke(
        bookCover: BookCoverView,
        bookCoverNew: TextView,
        book: BookShelfData?,
    ) {
        if (book != null) {
            bookCover.show()
            bookCover.loadCover(BookCoverUrl(book.cover))
            bookCoverNew.setVisible(book.hasNewChapter())
        } else {
            bookCover.hide()
            bookCoverNew.hide()
        }
    }
}
