/*
 * Moves books whose name or author starts with the helper's current search keyword ahead of all
 * others. Books in the same group compare as equal, so a stable sort keeps their earlier order.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook

/**
 * 关键词精准匹配标志：某些书名是以关键词开头的，这些书名相类似
 * 如果是关键词开头，就上移这样的书籍
 */
class KeywordMatchComparator(private val helper: MeshSearchHelper) :
    Comparator<SearchBook> {

    override fun compare(o1: SearchBook, o2: SearchBook): Int {
        return (!o1.isKeyword()).compareTo(!o2.isKeyword())
    }

    private fun SearchBook.isKeyword(): Boolean {
        return name.startsWith(helper.searchKeyword) || author.startsWith(helper.searchKeyword)
    }
}
