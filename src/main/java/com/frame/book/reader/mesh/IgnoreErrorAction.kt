/*
 * An error callback that does nothing, passed where failures are ignored.
 */
package com.frame.book.reader.mesh

internal object IgnoreErrorAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
