/*
 * Begins loading the book detail. A book for which isHitBook is true gets the unsupported-reading
 * state on the main dispatcher. Otherwise the lookup is logged, the detail load is restarted, the
 * source list is refreshed by name and author, and two flow handlers are launched on the fragment.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.FragmentLauncher
import com.dorvilin.base.ext.tryLaunch
import com.frame.log.LogRegistry
import com.brivotor.frame.data.entities.isHitBook
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载详情
 */
internal suspend fun FragmentMeshBookDetail.LoadDetailCoroutine() {
    val bookId = viewModel.bookId
    if (isHitBook(bookId)) {
        withContext(Dispatchers.Main) { ReadUnsupportedCoroutine() }
    } else {
        LogRegistry.meshBookLogger.info("打开书籍详情")
        val message = "书名[${viewModel.bookName}],作者[${viewModel.bookAuthor}],开始查找书籍详情"
        viewModel.logMessage(message)
        // Cancelling before relaunching means repeated calls leave only one detail job stored.
        viewModel.detailJob?.cancel(null)
        viewModel.detailJob = viewModel.viewModelScope.tryLaunch {
            viewModel.loadBookDetail(this)
        }
        viewModel.getSearchModel().updateSourceList(
            viewModel.bookName,
            viewModel.bookAuthor,
            null
        )
        FragmentLauncher.launch(this) { FlowBookInfoLambda() }
        FragmentLauncher.launch(this) { BookSourceFlowLambda(this@LoadDetailCoroutine).invoke() }
    }
}
