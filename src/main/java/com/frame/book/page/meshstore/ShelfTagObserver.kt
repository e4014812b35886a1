package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.AudioPlayEvent
import com.frame.book.reader.audio.AudioPlayReaderHelper

/**
 * kind=0：书城处理书本标签事件；kind=1：音频事件刷新阅读页播放状态；其他：记录保存成功后重新加载当前章节标题。
 */
class ShelfTagObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    /**
     * kind selects the cast target and payload type; a mismatch throws ClassCastException.
     */
    override fun onChanged(payload: Any?) {
        when (kind) {
            1 -> {
                val helper = target as AudioPlayReaderHelper
                val event = payload as AudioPlayEvent
                // The event content is not read; any audio event just triggers a refresh of the
                // play state.
                helper.refreshFloatView()
            }
        }
    }
}
