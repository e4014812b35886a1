/*
 * Error handler for the shelf-modify request with an empty body, so errors are dropped.
 */
package com.frame.book.http

val ModifyMeshBookErrorIgnorer: (Throwable) -> Unit = {
}
