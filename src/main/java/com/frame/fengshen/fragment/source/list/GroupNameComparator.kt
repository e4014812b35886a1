/*
 * Sorts BookSourceGroup values by their groupName using plain String comparison, so the order is
 * case-sensitive and lexicographic.
 */
package com.frame.fengshen.fragment.source.list

import com.brivotor.frame.data.entities.BookSourceGroup
import java.util.Comparator

class GroupNameComparator<T> : Comparator<BookSourceGroup> {

    override fun compare(o1: BookSourceGroup, o2: BookSourceGroup): Int {
        val order1 = o1.groupName
        val order2 = o2.groupName
        return order1.compareTo(order2)
    }

}
