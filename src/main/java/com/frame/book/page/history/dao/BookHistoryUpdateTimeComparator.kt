/*
 * Orders book read histories by update_time descending, so the newest comes first.
 */
package com.frame.book.page.history.dao

import com.frame.plank.bean.LocalBookReadHistory

class BookHistoryUpdateTimeComparator : Comparator<LocalBookReadHistory> {
    override fun compare(o1: LocalBookReadHistory, o2: LocalBookReadHistory) = compareValues(o2.update_time, o1.update_time)
}
