package com.book.find.page.topic

import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.book.page.search.view.FragmentBaseSearchWeb
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.plank.ad.AdManager
import com.frame.plank.extend.io
import app.event.BookInfoEvent
import views.visibility

/**
 * The branches of [ObserverDispatcher] for screens not in the build yet (each
 * named in its branch). They go back into ObserverDispatcher's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun ObserverDispatcher.onChangedHeldOut(value: Any?) {
        when (kind) {
            0 -> (owner as FragmentTopicDetail).apply {
                val item = value as Boolean
                binding.ivCollect.isSelected = item
            }
            1 -> (owner as FragmentMeshBookStore).apply {
                // The !! below throws if the event is null while book-train display is on.
                val item = value as BookInfoEvent?
                if (viewModel.bookSource.isBookTrainDisplay()) {
                    // The chapter check key is the book name followed by ",1".
                    viewModel.chapterHelper.checkBookChapter("${item!!.name},1")
                    io {
                        item.convertBookInfo(ignoreLog = true).data
                    }
                }
            }
            2 -> (owner as FragmentBaseSearchWeb).apply {
                val item = value as String
                // An empty URL or the URL already shown is skipped, which avoids a redundant
                // reload.
                if (item.isNotEmpty() && item != webSite.url) {
                    loadUrl(item)
                }
            }
            else -> (owner as FragmentMeshBookDetail).apply {
                // The emitted value is ignored; any emission rechecks the ad switch.
                val item = value as Long?
                binding.bannerAdView.visibility(AdManager.isAdOpen("book_detail_middle"))
                if (AdManager.isAdOpen("book_detail_middle")) {
                    binding.bannerAdView.loadAd(
                        AdManager.getAdData("book_detail_middle")
                    )
                }
            }
        }
}
