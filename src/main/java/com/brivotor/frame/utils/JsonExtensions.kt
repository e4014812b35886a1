/*
 * Checks whether text has a JSON shape by looking only at the outer brackets after trimming,
 * without parsing, so "{oops}" counts as an object.
 */
package com.brivotor.frame.utils

/** Text that looks like one JSON object: braces at both ends, blanks aside. */
fun String?.isJsonObject(): Boolean {
    val text = this?.trim() ?: return false
    return text.startsWith("{") && text.endsWith("}")
}

/** Text that looks like a JSON object or array. */
fun String?.isJson(): Boolean {
    val text = this?.trim() ?: return false
    // && binds tighter than ||, so this reads as object, or both square brackets.
    return isJsonObject() || text.startsWith("[") && text.endsWith("]")
}
