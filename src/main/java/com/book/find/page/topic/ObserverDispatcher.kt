package com.book.find.page.topic

import androidx.lifecycle.Observer
import com.frame.book.reader.audio.AudioPlayReaderHelper
import app.event.EventAudioProgress
import com.frame.book.page.search.view.FragmentBaseSearchWeb
/* The shelf's and the book detail's roles, whose screens (FragmentMeshBookStore,
   FragmentMeshBookDetail) are not in the build yet:
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.plank.ad.AdManager
import com.frame.plank.extend.io
import app.event.BookInfoEvent
import views.visibility
*/
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.plank.ad.AdManager
import viewext.setVisible

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs for [owner].
 */
class ObserverDispatcher(val owner: Any, val kind: Int) : Observer<Any?> {

    /**
     * The runtime types of owner and value must match kind; a mismatch throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            /* (kind 0: the topic page, built, sets its collect icon itself; its binding is private)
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
            } */
            2 -> (owner as FragmentBaseSearchWeb).apply {
                val item = value as String
                // An empty word or the word already searched is skipped, which avoids a redundant
                // crawl.
                if (item.isNotEmpty() && item != site.keyword) {
                    search(item)
                }
            }
            3 -> (owner as AudioPlayReaderHelper).apply {
                val item = value as EventAudioProgress
                val max = item.total
                val curProgress = item.current
                // setProgress takes the current value first and then the maximum.
                binding.cpvProgress.setProgress(curProgress, max)
            }
            else -> (owner as FragmentMeshBookDetail).apply {
                // The emitted value is ignored; any emission rechecks the ad switch.
                val item = value as Long?
                binding.bannerAdView.setVisible(AdManager.isAdOpen("book_detail_middle"))
                if (AdManager.isAdOpen("book_detail_middle")) {
                    binding.bannerAdView.loadAd(
                        AdManager.getAdData("book_detail_middle")
                    )
                }
            }
        }
    }
}
