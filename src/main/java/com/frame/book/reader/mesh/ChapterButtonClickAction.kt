package com.frame.book.reader.mesh

import com.dorvilin.ui.textview.RoundButton
import app.util3.ViewUtils

/** Re-runs chapter loading or returns to the current chapter from the error view. */
internal class ChapterButtonClickAction(
    private val reader: ActivityMeshReader,
) : (RoundButton) -> Unit {
    override fun invoke(button: RoundButton) {
        // With no chapters the whole book is reloaded; otherwise only the current chapter is
        // reloaded.
        if (reader.meshPageLoader.chapterList.isEmpty()) {
            // The error view is hidden before loading starts so the loading state can be seen.
            reader.errorLayout?.let(ViewUtils::goneView)
            reader.meshPageLoader.chapterLoading()
            reader.viewModel.loadBookData(reader.meshPageLoader)
        } else {
            reader.meshPageLoader.skipToChapter(reader.meshPageLoader.mCurChapterPos)
        }
    }
}
