/*
 * Moves the reader to the next chapter and restarts listening from it. When pos + 1 reaches the
 * list size, for example pos 9 of 10 chapters, only a toast is shown.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.listen.ListenLauncher
import book.reader.toolbar.ReaderLazyHolder
import app.util.ToastManager

class NextChapterAction(private val reader: ActivityMeshReader) : () -> Unit {

	override fun invoke() {
		val pos = reader.meshPageLoader.chapterPos
		val size = reader.meshPageLoader.chapterList.size
		if ((pos + 1) >= size) {
			ToastManager.instance.showToast(0, "已经是最后一章了")
		} else {
			reader.meshPageLoader.skipToChapter(pos + 1)
			ReaderLazyHolder.listenManager.resetSpeech(null)
			ListenLauncher.startRead(ReaderLazyHolder.listenManager, reader)
		}
	}
}
