/*
 * Compares search books by the size of bookSourceIdList, so longer lists sort first.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook

/**
 * 按书源数量降序
 */
class BookSourceCountSorter : Comparator<SearchBook> {
    override fun compare(o1: SearchBook, o2: SearchBook): Int {
        return o2.bookSourceIdList.size.compareTo(o1.bookSourceIdList.size)
    }
}
