package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.SearchBook
import compareutil.IntCompareUtil

internal class SourceMainIdComparator(private val model: ChangeBookSourceViewModel) :
    Comparator<SearchBook> {
    override fun compare(o1: SearchBook, o2: SearchBook): Int {
        // Sorts by whether the source main id equals the search keyword; all other sources keep
        // their relative order.
        return IntCompareUtil.compare(o1.bookSourceMainId == (model.searchKeyword), (o2.bookSourceMainId == model.searchKeyword))
    }

}
