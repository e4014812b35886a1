/*
 * When DataStoreBook.isShowReaderGuide is true, shows a guide image over the reader. Clicking the
 * image removes it from the root view and calls DataStoreBook.setReaderGuide on an IO coroutine.
 */
package com.frame.book.reader.web

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.launchIO
import com.frame.book.R
import com.frame.plank.datastore.DataStoreBook
import viewext.click
import viewext.setVisible

internal suspend fun ActivityWebReader.showGuideIfNeeded() {
    if (DataStoreBook.isShowReaderGuide()) {
        viewBinding.ivGuide.setImageResource(R.drawable.book_yindao_reader_one)
        setVisible(viewBinding.ivGuide)
        val onGuideClick /*点击*/ = { _: ImageView ->
            viewBinding.root.removeView(viewBinding.ivGuide)
            lifecycleScope.launchIO { DataStoreBook.setReaderGuide() }
            Unit
        }
        setDelayedClick(viewBinding.ivGuide, clickBlock = onGuideClick)
    }
}
