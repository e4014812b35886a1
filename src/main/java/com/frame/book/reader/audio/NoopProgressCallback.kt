/*
 * A progress callback that takes two longs and a float and ignores them.
 */
package com.frame.book.reader.audio

internal val NoopProgressCallback = { _: Long, _: Long, _: Float -> }
