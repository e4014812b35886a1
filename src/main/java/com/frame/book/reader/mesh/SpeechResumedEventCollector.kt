/*
 * Keeps the reader's page in step with speech while the listen manager is playing. A playing event
 * updates the speech highlight and moves the view toward the spoken page. A finished last segment
 * moves to the next chapter when page turning is enabled.
 */
package com.frame.book.reader.mesh

import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.tts.engine.SpeechEvent
import kotlinx.coroutines.flow.FlowCollector

class SpeechResumedEventCollector(private val reader: ActivityMeshReader)  : FlowCollector<SpeechEvent?>{
    override suspend fun emit(value: SpeechEvent?) {
        if (value != null && ReaderLazyHolder.listenManager.isPlaying()) {
            val playing = value.playing
            val data = value.data
            val currentChapterPos = reader.meshPageLoader.chapterPos
            val dataChapterPos = data.chapterPosition
            val dataPagePos = data.pagePosition
            // Either a chapter or a page mismatch counts as a page change.
            val pageChanged = currentChapterPos != dataChapterPos || reader.meshPageLoader.pagePos != dataPagePos
            if (playing) {
                // The second argument is true only when the speech is on the page already shown.
                reader.meshPageLoader.updateReadSpeechData(data, !pageChanged)
                //朗读位置不在当前页时，跳转到朗读所在页
                if(pageChanged){
                    if(ReadSettingManager.pageTurning.isEnabled()){
                        // With page turning enabled, the view follows only a step to the next
                        // page: pagePos 3 with dataPagePos 4 skips, but dataPagePos 6 stays put.
                        if(dataPagePos == reader.meshPageLoader.pagePos + 1)
                        reader.meshPageLoader.skipToPage(dataPagePos)
                    }else{
                        // Without page turning, any mismatch jumps to the speech's chapter and
                        // then to its page.
                        reader.meshPageLoader.skipToChapter(dataChapterPos)
                        reader.meshPageLoader.skipToPage(dataPagePos)
                    }
                }
            } else {
                //本章读完后跳到下一章
                if(ReadSettingManager.pageTurning.isEnabled() && data.isLast){
                    val nextChapterPos = dataChapterPos + 1
                    // With 10 chapters, a last segment in chapter 9 gives 10, which is not below
                    // 10, so no skip happens.
                    if(nextChapterPos < reader.meshPageLoader.chapterList.size) reader.meshPageLoader.skipToChapter(nextChapterPos)
                }
            }
        } else {
                // A null event, or a manager that is not playing, clears the speech data.
                reader.meshPageLoader.updateReadSpeechData(null,true)
        }
    }
}
