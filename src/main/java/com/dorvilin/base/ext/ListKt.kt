/*
 * Null-tolerant list helpers: a bounds-checked get, and a copy into ArrayList<Any> for adapters.
 */
package com.dorvilin.base.ext

/**
 * The element at [index], or null when the list is null or too short.
 */
fun <T> safeGet(index: Int, list: List<T>?): T? =
    if (list != null && index >= 0 && index < list.size) list[index] else null

/**
 * A fresh list of the elements as adapter items; a null list gives an empty one.
 */
fun <T> Collection<T>?.primary(): ArrayList<Any> {
    val items = ArrayList<Any>()
    // Null elements are skipped, so [a, null, b] gives [a, b] and positions may shift.
    this?.forEach { if (it != null) items.add(it) }
    return items
}

/**
 * [primary] for a list passed as an argument.
 */
fun <T> safeList(list: Collection<T>?): ArrayList<Any> = list.primary()
