/*
 * Reacts to each speech event: a playing event hands its data to the listen manager. A finished
 * event on a chapter's last segment moves to the next chapter, or at the end of the book shows a
 * toast and stops and resets playback. Null events and other finished events do nothing.
 */
package com.frame.book.reader.mesh

import app.util.ToastManager
import book.reader.toolbar.ReaderLazyHolder
import com.frame.log.LogRegistry
import com.frame.tts.engine.SpeechEvent
import kotlinx.coroutines.flow.FlowCollector

class SpeechCreatedEventCollector(private val reader: ActivityMeshReader) : FlowCollector<SpeechEvent?>{
    override suspend fun emit(value: SpeechEvent?) {
        if (value == null) return
        val playing = value.playing
        val data = value.data
        if (playing){
            ReaderLazyHolder.listenManager.playSpeechData(data)
        }else if (data.isLast) {
            //本章已读完：最后一章则停止朗读，否则继续下一章
            val chapterSize = reader.meshPageLoader.chapterList.size
            val nextChapter = (data.chapterPosition + 1)
            // With 10 chapters, chapterPosition 9 gives nextChapter 10, which is not below 10, so
            // playback ends; chapterPosition 8 gives 9 and playNext runs.
            if(nextChapter >= chapterSize){
                ToastManager.getInstance().showToast(0, "全书已经播放完毕")
                ReaderLazyHolder.listenManager.stop()
                ReaderLazyHolder.listenManager.reset()
            } else {
                LogRegistry.voiceLogger.log("阅读下一章节")
                ReaderLazyHolder.listenManager.playNext()
            }
        }
    }

}
