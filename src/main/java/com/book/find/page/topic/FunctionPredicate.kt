/*
 * Adapts a Kotlin (T) -> Boolean function to java.util.function.Predicate by delegating to it.
 */
package com.book.find.page.topic

import java.util.function.Predicate

class FunctionPredicate<T : Any>(private val function: (T) -> Boolean) :
    Predicate<T> {
    override fun test(t: T): Boolean {
        return function.invoke(t)
    }
}
