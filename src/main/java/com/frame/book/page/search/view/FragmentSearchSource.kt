/*
 * Shows search results for either novels or films in one list, choosing the source by the
 * isFilmMode flag on the activity-scoped SearchViewModel. onViewReady wires the list first: a
 * divider, the adapter, a data observer that jumps to the top when rows land at the head, and a
 * scroll listener that asks the active source for more rows at the bottom. onInitEvent then
 * collects each source's searching and result flows, which drive the shared progress bar and turn
 * books or films into SearchItem rows. Searching is cancelled when the fragment is destroyed.
 */
package com.frame.book.page.search.view

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentSearchSourceBinding
import com.frame.book.page.localstore.ChangeObserver
import com.frame.book.page.localstore.ReloadAction
import com.frame.book.page.search.SearchViewModel
import com.frame.book.page.search.provider.SearchBookResultProvider
import com.frame.book.page.search.provider.SearchItem
import com.frame.plank.R
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import kotlinx.coroutines.flow.collectLatest
import viewbinding.FragmentBindingLazy

//搜索时输出源
class FragmentSearchSource : FragmentCommon(), SearchHintPage {

    private val binding by FragmentBindingLazy(BookFragmentSearchSourceBinding::class) { layoutInflater }

    /**
     * Scoped to the activity, so the search state and repositories are shared with the other
     * search pages and are not owned by this fragment.
     */
    override val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Created on first access. Only SearchItem is registered, so both book rows and film rows must
     * be wrapped in it.
     */
    val adapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(SearchItem::class.java, SearchBookResultProvider())
        }
    }

    fun getScrollTarget(): Any = binding.rvItems

    override fun getRootView(): View = binding.root

    private val lifecycleObserver = com.frame.book.page.search.view.SearchSourceLifecycleObserver(this)

    override val changeObserver = ChangeObserver(this, 1)

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so the running search is stopped here.
        viewModel.searchRepo.cancelSearch()
        viewModel.searchRepo.cancelSearch()
    }

    override fun getReloadListener(): Callback.OnReloadListener = ReloadAction(this, 1)

    override fun onViewReady() {
        super.onViewReady()
        binding.root.setBackgroundResource(R.color.plank_background_color_grey)
        // The observer class declares no callbacks of its own in this body.
        lifecycle.addObserver(lifecycleObserver)
        binding.rvItems.addItemDecoration(
            HorizontalDividerItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext()).apply {
                    sizeResId(R.dimen.px_10)
                    colorResId(R.color.plank_transparent)
                    showLastDivider = true
                }
            )
        )
        binding.rvItems.adapter = adapter

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // A fresh result set is inserted starting at 0. For example, 20 rows added to an
                // empty list give positionStart 0 and scroll to the top, while a next page
                // appended after 20 rows gives positionStart 20 and keeps the position.
                if (positionStart == START_PAGE) {
                    binding.rvItems.scrollToPosition(0)
                }
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                // A move that ends at the head also brings the list back to the top, so the new
                // first row is visible.
                if (toPosition == START_PAGE) {
                    binding.rvItems.scrollToPosition(0)
                }
            }
        })

        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom and also when the list is too
                // short to scroll, so a short list also triggers loading more.
                if (recyclerView.canScrollVertically(1)) {
                    return
                }
                //滑到底部且有关键词、未在搜索时继续加载
                if (viewModel.isFilmMode) {
                    // Requiring a keyword skips paging before any search. Checking the searching
                    // state keeps repeated scroll events from starting another page while one is
                    // loading.
                    if (viewModel.videoSearchHelper.keyword.isNotEmpty() &&
                        !viewModel.videoSearchHelper.searchingState.value
                    ) {
                        viewModel.videoSearchHelper.loadMore()
                    }
                } else if (viewModel.searchRepo.searchKeyword.isNotEmpty() &&
                    !viewModel.searchRepo.searchingFlow.value
                ) {
                    viewModel.searchRepo.loadMore()
                }
            }
        })
    }

    override fun onInitEvent() {
        lifecycleScope.tryLaunch { //小说搜索状态更新
            // collectLatest drops an unfinished block when a newer value arrives. The film
            // collector below writes to the same bar, so the latest emission from either source
            // sets it.
            viewModel.searchRepo.searchingFlow.collectLatest {
                binding.refreshProgressBar.setAutoLoading(it)
            }
        }
        lifecycleScope.tryLaunch {
            viewModel.searchRepo.resultFlow.collectLatest { books ->
                if (!viewModel.isFilmMode) {
                    val uiItems = books.map {
                        SearchItem(book = it)
                    }
                    updateResults(uiItems as ArrayList<SearchItem>)
                }
            }
        }
        lifecycleScope.tryLaunch {
            viewModel.videoSearchHelper.searchingState.collectLatest {
                binding.refreshProgressBar.setAutoLoading(it)
            }
        }
        lifecycleScope.tryLaunch {
            viewModel.videoSearchHelper.resultsState.collectLatest {
                if (viewModel.isFilmMode) {
                    val uiItems = it.map {
                        SearchItem(film = it)
                    }
                    // a further page's batch is added to the rows (a batch may be empty: films already shown)
                    UpSearchItemsCoroutine(this@FragmentSearchSource, uiItems)(this)
                }
            }
        }
    }

    private fun updateResults(list: ArrayList<SearchItem>) {
        if (viewModel.isFilmMode) {
            lifecycleScope.tryLaunch {
                // Checked before the refresh, so only a non-empty batch arriving in an empty list
                // scrolls to the top. Later refreshes keep the user's position.
                val wasEmpty = adapter.isEmpty()
                adapter.refresh(list)
                if (list.isNotEmpty() && wasEmpty) {
                    binding.rvItems.scrollToPosition(0)
                }
            }
        } else {
            lifecycleScope.tryLaunch {
                adapter.refresh(list)
            }
        }
    }

    class SearchSourceLifecycleObserver(private val fragment: FragmentSearchSource) :
        LifecycleObserver

    companion object {
        /**
         * Adapter position of the first row, compared above with insert starts and move targets.
         */
        const val START_PAGE = 0
    }
}
