/*
 * Handles a resolved audio address for the play service. An empty string only shows a toast and
 * never starts playback. A non-empty one is saved to the record, stored in
 * AudioPlayService.playUrl and then played.
 */
package com.frame.book.reader.audio

import com.frame.log.LogRegistry
import kotlinx.coroutines.CoroutineScope
import app.util.ToastManager

suspend fun CoroutineScope?.loadContentCoroutine(service: AudioPlayService, content: String) {
    if (content.isEmpty()) {
        // The receiver scope may be null; in that case the failure is silent and shows no toast.
        if (this != null) {
            ToastManager.getInstance().showToast(0, "未获取到资源链接")
        }
    } else {
        AudioPlay.saveRecord(SetPlayUrlAction(content))
        // This is set before startPlay, which runs right after and so sees this address.
        AudioPlayService.playUrl = content
        LogRegistry.audioBookLogger.info("获取到播放地址：" + AudioPlayService.playUrl)
        service.startPlay()
    }
}
