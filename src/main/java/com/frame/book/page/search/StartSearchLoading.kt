/*
 * Emits true on the helper's searchingFlow, which turns the loading state on.
 */
package com.frame.book.page.search

/** 开始显示搜索视图加载状态 */
class StartSearchLoading(private val helper: VideoSearchHelper) {
    operator suspend fun invoke() {
        helper.searchingFlow.emit(true)
    }
}
