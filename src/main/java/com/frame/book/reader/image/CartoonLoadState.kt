/*
 * Holds one integer load state for the cartoon list, zero by default.
 */
package com.frame.book.reader.image

data class CartoonLoadState(
    val state: Int = 0
)
