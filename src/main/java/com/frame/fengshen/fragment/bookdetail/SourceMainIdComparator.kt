/*
 * Orders search results so that those whose source main id equals searchKeyword come after the
 * rest, since false sorts before true.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.SearchBook

internal class SourceMainIdComparator(private val model: ChangeBookSourceViewModel) :
    Comparator<SearchBook> {
    override fun compare(o1: SearchBook, o2: SearchBook): Int {
        return (o1.bookSourceMainId == model.searchKeyword).compareTo(o2.bookSourceMainId == model.searchKeyword)
    }

}
