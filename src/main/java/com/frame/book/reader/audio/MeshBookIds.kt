package com.frame.book.reader.audio

import com.brivotor.frame.data.entities.MeshBook

/** The book's key in the book tables ([MeshBook.bookUUID]), in the call form this folder uses. */
internal fun MeshBook.bookUUID(): String = bookUUID
