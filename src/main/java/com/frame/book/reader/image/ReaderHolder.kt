/*
 * Carries the image reader activity so that dialog callbacks can reach it.
 */
package com.frame.book.reader.image

class ReaderHolder(val reader: ActivityImageReader)
