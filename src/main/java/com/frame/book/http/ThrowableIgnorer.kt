/*
 * A (Throwable) -> Unit handler with an empty body that discards any error.
 */
package com.frame.book.http

val ThrowableIgnorer: (Throwable) -> Unit = {}
