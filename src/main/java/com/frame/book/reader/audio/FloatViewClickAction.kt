/*
 * Handles a tap on the floating player. When AudioPlay holds a book, it opens that book through a
 * new OpenBook with null arguments; otherwise the tap does nothing.
 */
package com.frame.book.reader.audio

import android.widget.LinearLayout
import com.frame.book.reader.openBook.OpenBook

object FloatViewClickAction : Function1<LinearLayout, Unit> {
	override fun invoke(it: LinearLayout) {
		if (AudioPlay.hasBook()) {
			val book =  AudioPlay.getBook()
			OpenBook().apply {
				openBook = book
				readMeshBook(null, null)
			}
		}
	}
}
