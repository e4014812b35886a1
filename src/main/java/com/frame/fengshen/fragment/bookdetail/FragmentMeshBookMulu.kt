/*
 * Shows the chapter list of the book passed under "KEY_BOOK" and lets the user flip its order or
 * pick a chapter. parseArguments stores the book, and the refresh action reads it, polls
 * BookMeshManager.readerCore for chapters and fills the adapter. The fields ascending and chapters
 * are shared by the load, the order toggle and ChapterAdapter's click handler. A tap saves a read
 * record through BookMeshManager and hands the chapter title back to the host activity as its
 * result.
 */
package com.frame.fengshen.fragment.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.R
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.fengshen.databinding.FengshenFragmentBookMuluBinding
import com.frame.fengshen.databinding.FengshenItemBookMuluSingleBinding
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util.ContextUtils
import text.StringUtils
import viewext.click
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import viewbinding.FragmentBindingLazy

@Route(path = "/fengshen/fragment_mesh_book_mulu")
class FragmentMeshBookMulu : FragmentRefreshList() {
    private val binding: FengshenFragmentBookMuluBinding by FragmentBindingLazy(FengshenFragmentBookMuluBinding::class) {
        layoutInflater
    }

    /**
     * True while the list is shown in fetched order. The load, the toggle and ChapterAdapter all
     * read it, and ChapterAdapter uses it to turn a row position back into a chapter index.
     */
    private var ascending = true
    private var book: OpenMeshBook? = null
    /**
     * Keeps the chapters in fetched order. The toggle always starts from this list and never from
     * what the adapter shows, so toggling twice gives back the original order.
     */
    private var chapters: List<BookChapterData>? = null

    override fun getRefreshLayoutObject(): Any {
        return binding.llContent
    }

    override fun getTitleBarTextRes(): Int {
        return com.frame.book.R.string.book_mulu
    }

    override fun onInitViewClick() {
        // The icon forwards to tvSwitch so both controls run one handler and keep the label and
        // the flag in step.
        binding.ivPaiXu.click {
            binding.tvSwitch.callOnClick()
        }

        binding.tvSwitch.click {
            if (ascending) {
                binding.tvSwitch.text = getString(R.string.fengshen_qiehuanzhengxu)
                chapters?.let { chapters ->
                    val chaptersView = chapters
                    adapter.refresh(chaptersView.reversed())
                }
            } else {
                binding.tvSwitch.text = getString(R.string.fengshen_qiehuandaoxu)
                chapters?.let { chapters ->
                    val chaptersView = chapters
                    adapter.refresh(chaptersView)
                }
            }
            // The flag flips even when chapters is still null, so a tap before loading finishes
            // only changes the order the load will then use.
            ascending = !ascending
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return binding.rvItems
    }

    override fun parseArguments(arguments: Bundle?) {
        // The book stays null when the key is absent, and the refresh action then shows the empty
        // state.
        book = if (arguments?.containsKey("KEY_BOOK") == true) {
            arguments.getParcelable<OpenMeshBook>("KEY_BOOK")
        } else {
            null
        }
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookChapterData::class.java, ChapterAdapter(this))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            lifecycleScope.mainScope {
                // Once chapters are shown, a pull-to-refresh only ends the refresh and does not
                // fetch again.
                if (adapter.isNotEmpty()) {
                    showLoadSirSuccess()
                    return@mainScope
                }

                updateEmptyState()
                val localBook = book
                if (localBook == null) {
                    showLoadSirEmptyDefault()
                    return@mainScope
                }
                val meshBook = localBook.meshBook()
                if (meshBook == null) {
                    showLoadSirEmptyDefault()
                    return@mainScope
                }

                // Poll for the chapter list once a second, giving up after ten retries
                var retries = 0
                // Each pass makes one fetch on Dispatchers.IO. The loop ends on success, on
                // cancellation, or when the adapter is no longer empty.
                while (isActive && adapter.isEmpty()) {
                    val chapters = BookMeshManager.readerCore.fetchChapters(
                        this,
                        Dispatchers.IO,
                        meshBook.bookUUID,
                        meshBook.bookSourceMainId,
                    )
                    if (!chapters.isNullOrEmpty()) {
                        this@FragmentMeshBookMulu.chapters = chapters
                        // The loaded list follows the order the user may have picked with the
                        // toggle before loading finished.
                        if (!ascending) {
                            binding.tvSwitch.text = getString(R.string.fengshen_qiehuanzhengxu)
                            adapter.refresh(chapters.reversed())
                        } else {
                            binding.tvSwitch.text = getString(R.string.fengshen_qiehuandaoxu)
                            adapter.refresh(chapters)
                        }
                        showLoadSirSuccess()
                        return@mainScope
                    }
                    // The retry counter goes up only after a failed fetch and a one-second wait.
                    // That makes 11 fetches in all over about ten seconds before the empty state
                    // shows.
                    if (retries == 10) {
                        showLoadSirEmptyDefault()
                        // Cancelling makes isActive false, so the while condition ends the loop
                        // without another fetch.
                        cancel()
                    } else {
                        delay(1000L)
                        retries++
                    }
                }
            }
        }
    }

    override fun updateEmptyState() {
        // Shows the loading callback while chapters are fetched, even though the name suggests an
        // empty state.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    class ChapterAdapter(private val fragment: FragmentMeshBookMulu) :
        ItemViewBindingProvider<FengshenItemBookMuluSingleBinding, BookChapterData>() {

        init {
            // Sets the row click handler for this item type.
            setOnItemClickListener { position, data ->
                if (fragment.ascending) {
                    BookMeshManager.saveReadRecord(data.bookId, position, 0, data.title)
                } else {
                    // When the list is reversed, the row position is turned back into the fetched
                    // index. For example, with 100 items, position 0 saves index 99 and position
                    // 99 saves index 0.
                    BookMeshManager.saveReadRecord(data.bookId, mAdapter.itemCount - position - 1, 0, data.title)
                }
                // Return the chosen chapter title to the calling activity
                val title = data.title
                val activity = fragment.activity
                val intent = Intent()
                if (StringUtils.isNotEmpty("title") && StringUtils.isNotEmpty(title)) {
                    intent.putExtra("title", title)
                }
                // The title is returned only to a live Activity, which is then finished with
                // RESULT_OK. Otherwise the read record is still saved but no result is delivered.
                if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
                    if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                        intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }

        override fun convert(
            holder: MultiItemViewBindingHolder<FengshenItemBookMuluSingleBinding>,
            viewBinding: FengshenItemBookMuluSingleBinding,
            item: BookChapterData,
            position: Int,
        ) {
            viewBinding.tvTitle.text = i0_2.d(item.title)
        }
    }
}
