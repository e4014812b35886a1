/*
 * Starts reading aloud at a chapter and page. It sets the engine to Loading, then polls every 100
 * ms until the chapter is cached. It then builds the speech list and hands it to the engine. If
 * the list is empty, it moves on to the next chapter at page 0. If the chapter index is not found,
 * it shows a toast and does nothing else.
 */
package com.frame.book.reader.listen

import app.util.ToastManager
import com.frame.book.reader.ActivityBaseReader
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun BookListenImpl.doStartReadCoroutine(
    scope: CoroutineScope,
    chapterPosition: Int,
    pagePosition: Int,
    instance: ActivityBaseReader,
    beforeSpeechData: SpeechData?,
) {
    VoiceEngine.logMessage("开始播放第${chapterPosition}章,第${pagePosition}页")
    VoiceEngine.setState(PlayState.Loading)
    instance.pageLoader().chapterList.getOrNull(chapterPosition)?.also { chapter ->
        // 等待章节缓存完成后再生成朗读列表
        while (scope.isActive) {
            val cacheOk = instance.isChapterCached(chapter.cid)
            if (cacheOk == true) {
                val startReadAtChapter =
                    getSpeechList(instance.pageLoader(), chapterPosition, pagePosition, beforeSpeechData)
                if (startReadAtChapter.isNotEmpty()) {
                    VoiceEngine.getEngine().updateSpeechStatus(startReadAtChapter)
                } else {
                    VoiceEngine.logMessage("获取失败：开始播放下一章节[${chapterPosition + 1}]")
                    startReadAt(instance, chapterPosition + 1, 0, null)
                }
                // Cancelling the passed scope makes the next isActive check false and ends the
                // polling loop. It also cancels anything else running in that scope.
                scope.cancel()
            } else {
                delay(100)
            }
        }
    } ?: run {
        ToastManager.getInstance().showToast(0, "章节信息获取失败")
    }
}
