/*
 * Shows the latest chapter title from each UiState and toggles the llMulu row. The row is hidden
 * with a failure or loading text while the state is finished or loading. Otherwise it is shown
 * with the value, or an empty string.
 */
package com.frame.fengshen.fragment.bookdetail

import viewext.hide
import viewext.show
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 最新章节
 */
internal class LastChapterTitleCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<UiState<String>> {
    override suspend fun emit(value: UiState<String>) {
        when {
            // This is checked before isLoading, so finished wins when both flags are set.
            value.isFinished -> {
                detail.viewBinding.llMulu.hide()
                detail.viewBinding.tvLastChapterTitle.text = i0_2.d("章节查询失败")
            }

            value.isLoading -> {
                detail.viewBinding.llMulu.hide()
                detail.viewBinding.tvLastChapterTitle.text = i0_2.d("加载中...")
            }

            else -> {
                detail.viewBinding.llMulu.show()
                detail.viewBinding.tvLastChapterTitle.text = value.value ?: ""
            }
        }
    }
}
