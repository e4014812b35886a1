/*
 * Orders search books by how many ids their bookSourceIdList holds, largest first.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook

/**
 * 按书源数量降序
 */
class BookSourceCountComparator : Comparator<SearchBook> {
    override fun compare(o1: SearchBook, o2: SearchBook): Int {
        return o2.bookSourceIdList.size.compareTo(o1.bookSourceIdList.size)
    }
}
