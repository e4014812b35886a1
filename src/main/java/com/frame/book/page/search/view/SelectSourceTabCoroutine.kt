/*
 * Fills one tab of the select-source dialog. It reads the tab's search-enabled sources from the
 * app database, marks all of them as selected in the shared source provider, and shows them in a
 * wrapping flexbox list.
 */
package com.frame.book.page.search.view

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.page.search.SearchSourceType
import com.frame.book.page.search.provider.SearchSourceInfo
import com.google.android.flexbox.FlexboxLayoutManager
import com.brivotor.frame.data.getAppDb
import kotlinx.coroutines.CoroutineScope

class SelectSourceTabCoroutine(
    private val controller: SelectSourceController,
    private val tab: SearchSourceType,
    private val binding: BookDialogSelectSourceBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = MultiTypeAdapter<Any>()
        adapter.register(SearchSourceInfo::class.java, controller.sourceProvider)
        val renderList = mutableListOf<SearchSourceInfo>()

        if (tab == SearchSourceType.Film) {
            getAppDb().getFilmSourceDao().getAllSearchEnabled().forEach {
                renderList.add(
                    SearchSourceInfo(
                        it.sourceMainId,
                        it.sourceName
                    )
                )
            }
        } else {
            // Film sources skip this step because they come from their own table. Txt, Audio and
            // Image keep only book sources of that kind, and any other tab keeps every
            // search-enabled book source.
            getAppDb().getBookSourceDao().getAllSearchEnabled().filter {
                when (tab) {
                    SearchSourceType.Txt -> it.isTxtSource()
                    SearchSourceType.Audio -> it.isAudioSource()
                    SearchSourceType.Image -> it.isImageSource()
                    else -> true
                }
            }.forEach {
                renderList.add(
                    SearchSourceInfo(it.bookSourceMainId, it.bookSourceName)
                )
            }
        }
        //默认都是选择状态
        controller.sourceProvider.selectionSourceIds = renderList.map { it.sourceMainId }
            .toHashSet().toMutableList()
        adapter.refresh(renderList)

        binding.tvItems.apply {
            layoutManager = FlexboxLayoutManager(context)
            this.adapter = adapter
        }
    }
}
