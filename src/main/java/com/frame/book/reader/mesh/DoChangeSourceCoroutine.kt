/*
 * Switches the reader's open book to another BookSource while a loading indicator shows. The
 * chapter list is loaded on the IO dispatcher. When the returned pair's first value is true, the
 * reader refreshes its chapters, catalog highlight and URL label, then jumps to the returned
 * chapter.
 */
package com.frame.book.reader.mesh

import androidx.lifecycle.lifecycleScope
import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastManager

suspend fun ActivityMeshReader.doChangeSourceCoroutine(source: BookSource) {
    showLoading(false)
    val sourceChapter = withContext(Dispatchers.IO) {
        val chapterTitle = meshPageLoader.currentChapter?.title ?: ""
        // Without a current chapter title, fall back to the last read chapter
        val finalTitle = if (chapterTitle.isEmpty()) {
            viewModel.openMeshBook._lastReadChapter ?: ""
        } else {
            chapterTitle
        }
        viewModel.loadChapterList(
            lifecycleScope,
            meshPageLoader,
            source,
            finalTitle,
            meshPageLoader.mCurChapterPos
        )
    }
    if (sourceChapter.first) {
        viewModel.isLoadingChapters = true
        meshPageLoader.refreshChapterList()
        // The page index is read before skipToChapter so the same page number can be restored in
        // the new source's chapter.
        val currentPageIndex = meshPageLoader.getPagePos()
        muluAdapter?.currentChapterId = meshPageLoader.currentChapter?.cid ?: ""
        viewModel.lastTitle = source.miBookSourceUrl
        viewBinding.tvBookUrl.text = viewModel.lastTitle
        meshPageLoader.skipToChapter(sourceChapter.second)
        meshPageLoader.skipToPage(currentPageIndex)
        ToastManager.getInstance().show(0, "已切换到源站：${source.bookSourceName}")
    }
    // This runs after both outcomes, pairing with showLoading(false) above.
    dismissLoading()
}
