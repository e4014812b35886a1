/*
 * Shows an audio book listing for one selected book source: a header row holding the source,
 * followed by rows of fetched books, on top of a pull-to-refresh list base class. At setup the
 * source is initialised through tabAudioSourceInitCoroutine, and this runs again when an import
 * finishes. Each source the ViewModel publishes either shows the empty state (null) or resets the
 * header and starts a refresh. Refresh resets pageIndex to 1 and replaces the list with the source
 * plus the fetched books; load-more advances the page and appends books not already in the
 * adapter. Both call viewModel.cancelJobs before starting and keep their job in saveJob or
 * pendingJob, while the scroll listener is attached only between onResume and onPause.
 */
package com.frame.book.page.city

import com.jeremyliao.liveeventbus.LiveEventBus
import g5.ImportEvent
import android.content.Context
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import kotlinx.coroutines.flow.flow
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.databinding.BookFragmentTabBookCityBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils
import app.util.ToastManager
import viewext.click
import viewext.setVisible
import java.util.concurrent.CancellationException

/**
 * 有声书书城页。
 */
class FragmentTabAudio() : FragmentRefreshList() {

    /**
     * Inflated lazily from the fragment's layoutInflater; getRootView, getRecyclerView,
     * getRefreshLayout and getRefreshLayoutObject all hand the base class views from this one
     * binding.
     */
    val viewBinding: BookFragmentTabBookCityBinding by FragmentBindingLazy(
        BookFragmentTabBookCityBinding::class,
        { this.layoutInflater },
    )

    /**
     * Scoped to this fragment's viewModelStore, so the source, saved books and running jobs live
     * as long as the fragment rather than its view.
     */
    internal val viewModel: TabAudioViewModel by createViewModelLazy(
        TabAudioViewModel::class, { viewModelStore },
        factoryProducer = { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    /**
     * Renders the BookSource row and supplies the kind address (getUrl) and summary
     * (getKindSummary) that refresh and load-more read; its onRefresh callback restarts the list
     * through autoRefresh.
     */
    val headerProvider = BookCityHeaderProvider(onRefresh = { autoRefresh() })
    private val bookProvider = BookCityBookProvider()

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Shows the fold button once the header at position 0 has scrolled out of view: first visible
     * position 3 shows it, position 0 hides it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            // With any other layout manager the fold button's visibility is left unchanged.
            if (layoutManager is LinearLayoutManager) {
                val position = layoutManager.findFirstVisibleItemPosition()
                viewBinding.flKindFold.setVisible(position > ZERO_INDEX)
            }
        }
    }

    class ScrollToTopScroller(ctx: Context) : LinearSmoothScroller(ctx) {
        /**
         * -1 equals LinearSmoothScroller.SNAP_TO_START, so the target item lines up with the top
         * edge of the list rather than the nearest edge.
         */
        override fun getVerticalSnapPreference(): Int = -1
    }

    override fun isRefreshEnabled(): Boolean = true

    override fun getRefreshLayoutObject(): Any = viewBinding.content

    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            tabAudioSourceInitCoroutine(viewModel)
        }
        // The first start's source import ends after this page was built: the sources are read again.
        LiveEventBus.get(ImportEvent.Finished::class.java).observe(this) {
            lifecycleScope.tryLaunch { tabAudioSourceInitCoroutine(viewModel) }
        }
        // A null source means nothing usable is available, so the page shows its empty state
        // instead of a list.
        viewModel.sourceLiveData.observe(this) { bookSource ->
            if (bookSource == null) {
                showLoadSirEmptyDefault()
            } else {
                viewBinding.tvSourceName.text = bookSource.bookSourceName
                // As on the text and comic tabs: the header row is the source, whose explore kinds
                // give the address the refresh reads.
                headerProvider.invalidate()
                // Until the refresh returns books, the list holds only the header row.
                adapter.refresh(listOf(bookSource))
                autoRefresh()
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.llSourceName.click {
            lifecycleScope.mainScope {
                // The database read runs on the IO dispatcher; the rest of the block continues on
                // the main scope.
                val sourceList = withContext(Dispatchers.IO) { appDb.bookSourceDao.allEnabledBookCity() }
                // With no enabled sources the source manager opens in place of an empty picker
                // dialog.
                if (sourceList.isEmpty()) {
                    AppServices.buildSourceManagerRoute().navigate(null, null)
                    return@mainScope
                }
                NiceDialogFragment<BookDialogSelectSourceBinding>().apply {
                    bindingClass = BookDialogSelectSourceBinding::class.java
                    bindingClassName = BookDialogSelectSourceBinding::class.java.name
                    configure(ShowBottomDialogConfigAlt)
                    bindingCallback = AudioSourceDialogBinder(this@FragmentTabAudio, sourceList)
                }.showInFragment(this@FragmentTabAudio)
            }
        }

        viewBinding.flKindFold.click {
            // Posting defers the scroll until pending layout passes on the list have run.
            viewBinding.rvItems.post {
                // Smoothly scroll so that the first item snaps to the top
                val scroller = ScrollToTopScroller(requireContext())
                scroller.targetPosition = ZERO_INDEX
                viewBinding.rvItems.layoutManager?.startSmoothScroll(scroller)
            }
        }
    }

    override fun showLoadSirEmptyDefault() {
        // Replaces the source label and shows the empty view; the reload button is handled by
        // AudioTabReloadListener.
        viewBinding.tvSourceName.text = "\u6682\u65e0\u4e66\u6e90"
        showLoadSirEmpty(ErrorConfig(msg = i0_2.d("\u4e66\u6e90\u4e3a\u7a7a\uff0c\u8bf7\u5148\u6dfb\u52a0\u4e66\u6e90")))
    }

    override fun getReloadListener(): Callback.OnReloadListener = AudioTabReloadListener()

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSource::class.java, headerProvider)
        adapter.register(SearchBook::class.java, bookProvider)
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.mainScope {
                    // Without a source or a kind address there is nothing to request, so the
                    // refresh indicator is simply closed.
                    val url = headerProvider.getUrl()
                    val bookSource = viewModel.sourceLiveData.value
                    if (bookSource == null || url == null) {
                        finishRefresh()
                        return@mainScope
                    }
                    viewModel.cancelJobs()
                    // Reset before loading so the next load-more asks for page 2.
                    pageIndex = 1
                    // Cancellation is skipped in the error handler, since cancelJobs cancels this
                    // job whenever a newer refresh or load-more starts. Test builds also report
                    // the exception to Bugly.
                    viewModel.saveJob = lifecycleScope.mainScope({
                        finishRefresh()
                        if (it !is CancellationException) {
                            if (AppConfig.isTestApp) {
                                ToastManager.getInstance().showToast(0, "\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5,${it.printStackTrace()}")
                                CrashReport.postCatchedException(it, Thread.currentThread())
                            } else {
                                ToastManager.getInstance().showToast(0, i0_2.d("\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
                            }
                        }
                    }) {
                        // Books without a name or an author are dropped: 20 returned with 3 blank
                        // authors leaves 17 shown and finishRefresh(17).
                        flow { tabAudioFirstListCoroutine(bookSource, url, lifecycleScope) }.collect { books ->
                            val filteredList = books.filter {
                                StringUtils.isNotBlank(it.name) && StringUtils.isNotBlank(it.author)
                            }
                            if (filteredList.isNotEmpty()) {
                                viewBinding.tvKindFold.text = headerProvider.getKindSummary()
                                viewModel.saveSearchBooks(filteredList)
                                // The source goes back at index 0, which is the position the
                                // scroll listener checks to decide the fold button.
                                adapter.refresh(mutableListOf<Any>().apply {
                                    add(bookSource)
                                    addAll(filteredList)
                                })
                                finishRefresh(filteredList.size)
                                showLoadSirSuccess()
                            } else {
                                // When no books remain, the previous list stays and only the
                                // indicator and a toast change.
                                finishRefresh()
                                ToastManager.getInstance().showToast(0, i0_2.d("\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
                            }
                        }
                    }
                }
            }
            setLoadMoreAction {
                lifecycleScope.mainScope {
                    // Earlier jobs are cancelled before the guard, so even a failed load-more
                    // stops any running request.
                    viewModel.cancelJobs()
                    val url = headerProvider.getUrl()
                    val bookSource = viewModel.sourceLiveData.value
                    if (bookSource == null || url == null) {
                        onLoadError()
                        return@mainScope
                    }
                    // The page number is copied into a local before launching, so the request uses
                    // the value it had at launch.
                    incrementPageIndex()
                    val page = pageIndex
                    // Books the adapter already contains are removed before the blank-name check,
                    // so duplicates across pages never get appended. Filtering runs on IO, while
                    // saving and adapter updates switch back to Main.
                    viewModel.pendingJob = ScopedJob.Factory.create(lifecycleScope) { tabAudioListCoroutine(lifecycleScope, bookSource, url, page) }
                        .onSuccess(Dispatchers.IO) { books ->
                            val filteredList = books.filter { !adapter.data.contains(it) }
                                .filter { StringUtils.isNotBlank(it.name) && StringUtils.isNotBlank(it.author) }
                            withContext(Dispatchers.Main) {
                                viewModel.saveSearchBooks(filteredList)
                                adapter.addAll(filteredList)
                                finishLoadMore(filteredList.size)
                            }
                        }.onError(Dispatchers.Main) {
                            onLoadError()
                        }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The jobs run in lifecycleScope, which outlives the view, so they are cancelled here to
        // keep them from touching a destroyed binding.
        viewModel.cancelJobs()
    }

    override fun onPause() {
        super.onPause()
        // Removed on pause and added again on resume, so the listener is registered exactly once
        // while the page is visible.
        viewBinding.rvItems.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.rvItems.addOnScrollListener(scrollListener)
    }
}
