/*
 * Wraps a BookUuidFilter as a java.util.function.Predicate, so test must receive BookShelfData
 * values.
 */
package com.book.find.page.recommend

import java.util.function.Predicate

class FunctionPredicate(function: BookUuidFilter) : Predicate<Any?> {

    val function: (Any?) -> Any? = function as (Any?) -> Any?

    override fun test(other: Any?): Boolean {

        return this.function.invoke(other) as Boolean
    }

}
