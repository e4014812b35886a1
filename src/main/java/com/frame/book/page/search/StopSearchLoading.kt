/*
 * Emits false on the helper's searchingFlow, which turns the loading state off.
 */
package com.frame.book.page.search

/** 停止显示搜索视图加载状态 */
class StopSearchLoading(private val helper: VideoSearchHelper) {

    operator suspend fun invoke() {
        helper.searchingFlow.emit(false)
    }
}
