/*
 * Writes the current reading chapter from each UiState: finished shows the not-yet-read text,
 * loading shows the loading text, and anything else shows the value or an empty string.
 */
package com.frame.fengshen.fragment.bookdetail

import com.android.billingclient.api.i0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 当前阅读章节
 */
internal class CurrentChapterTitleCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<UiState<String>> {
    override suspend fun emit(value: UiState<String>) {
        when {
            // isFinished is tested before isLoading, so a state with both flags shows the
            // not-yet-read text.
            value.isFinished -> detail.viewBinding.tvCurrentReadChapterTitle.text = i0_2.d("尚未阅读")
            value.isLoading -> detail.viewBinding.tvCurrentReadChapterTitle.text = i0_2.d("加载中...")
            else -> {
                detail.viewBinding.tvCurrentReadChapterTitle.text = value.value ?: ""
            }
        }
    }
}
