/*
 * Shows or hides the book source controls of the detail page according to the latest source state.
 * Only a state of 1 with a non-null source is acted on. Sources whose main id passes
 * isContentSource or isIndexAndContentSource reveal the source card, chapter rows, info line and
 * more button, get their name and URL written in, and trigger a read history entry. Any other
 * source hides the same views.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import viewext.hide
import viewext.show
import kotlinx.coroutines.launch
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.isContentSource
import com.brivotor.frame.data.entities.isIndexAndContentSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听最新书源
 */
internal class BookSourceCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<UiState<BookSource>> {
    override suspend fun emit(value: UiState<BookSource>) {
        handleBookSource(value)
    }

    private suspend fun handleBookSource(value: UiState<BookSource>?) {
        // A null state or any state other than 1 leaves the views as they are, so loading and
        // failure emissions change nothing here.
        if (value?.state != 1) {
            return
        }
        val data = value.value ?: return
        // 内容源或目录加内容源时显示书源相关控件，否则隐藏
        data.bookSourceMainId.takeIf {
            it.isContentSource() || it.isIndexAndContentSource()
        }
            ?.let {
                detail.viewBinding.cardChangeBookSource.show()
                detail.viewBinding.llMuluContent.show()
                detail.viewBinding.tvParseTitle.show()
                detail.viewBinding.llCurrentReadChapterTitle.show()
                detail.viewBinding.llLastChapterTitle.show()
                detail.viewBinding.bookInfoLine.show()
                detail.statePresenter.binding.ivGengDuo.show()

                // Refreshes the book name and type shown by the fragment each time a
                // content-capable source arrives.
                detail.updateBookNameAndType()

                detail.viewBinding.cardChangeBookSource.show()
                detail.viewBinding.tvBookSourceName.text = data.bookSourceName
                detail.viewBinding.tvBookSourceUrl.text =  data.miBookSourceUrl

                // Launched as a separate coroutine on the fragment's lifecycle scope, so emit
                // returns without waiting for AddReadHistoryLambda.
                detail.lifecycleScope.launch { detail.AddReadHistoryLambda(data) }
            }
            ?: run {
                detail.viewBinding.cardChangeBookSource.hide()
                detail.viewBinding.llMuluContent.hide()
                detail.viewBinding.tvParseTitle.hide()
                detail.viewBinding.llCurrentReadChapterTitle.hide()
                detail.viewBinding.llLastChapterTitle.hide()
                detail.viewBinding.bookInfoLine.hide()
                detail.statePresenter.binding.ivGengDuo.hide()
            }
    }
}
