/*
 * Moves the reader back one chapter and restarts listening. At position 0 or below, only a toast
 * is shown. Speech status is reset through VoiceEngine, not through the listen manager.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.listen.ListenLauncher
import com.frame.tts.engine.VoiceEngine
import book.reader.toolbar.ReaderLazyHolder
import app.util.ToastManager

class PrevChapterAction(private val reader: ActivityMeshReader) : () -> Unit {

	override fun invoke() {
		val pos = reader.meshPageLoader.chapterPos
		if (pos <= 0) {
			ToastManager.instance.showToast(0, "已经是第一章了")
		} else {
			reader.meshPageLoader.skipToChapter(pos - 1)
			VoiceEngine.updateSpeechStatus(null)
			ListenLauncher.startRead(ReaderLazyHolder.listenManager, reader)
		}
	}
}
