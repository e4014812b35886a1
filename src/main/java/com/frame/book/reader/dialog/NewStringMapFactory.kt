/*
 * Returns a new, empty LinkedHashMap on each call, typed as a read-only Map.
 */
package com.frame.book.reader.dialog

internal object NewStringMapFactory : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return LinkedHashMap<String, String>()
    }

}
