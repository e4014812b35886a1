package com.book.find.page.topic

import com.frame.plank.bean.BookSayItemData
import java.util.function.Predicate

/**
 * Kind 0 tests with [function] directly; any other kind delegates to [BookSayItemData].
 */
class SwitchPredicate<T>(private val kind: Int, private val function: (T) -> Boolean) :
    Predicate<T> {
    /**
     * Kind 0 calls function on t directly; every other kind hands it to BookSayItemData.matches.
     */
    override fun test(t: T): Boolean {
        when (kind) {
            0 -> {
                return function.invoke(t)
            }
            else -> {
                return BookSayItemData.matches(function, t)
            }
        }
    }
}
