/*
 * Immutable value record pairing an index and a type code with a title and an image string.
 */
package com.frame.book.reader.image

data class CartoonItem(val index: Int, val type: Int, val title: String, val image: String)
