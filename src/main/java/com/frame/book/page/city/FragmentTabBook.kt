/*
 * Shows a book-city list for the currently chosen book source: the view model publishes the
 * source, the header provider supplies the request url, and refresh or load-more turns that pair
 * into SearchBook rows. The adapter's data is the source at index 0 as a header row, followed by
 * books. Refresh and load-more share loadHelper.pageIndex and the view model's saveJob and
 * pendingJob. Everything starts in onInitEvent: the source initializer fills sourceLiveData, and
 * its observer calls autoRefresh, which runs the refresh action set in onLazyInitRefreshManager.
 */
package com.frame.book.page.city

import com.jeremyliao.liveeventbus.LiveEventBus
import g5.ImportEvent
import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.flow.flow
import com.dorvilin.base.ext.ScopedJob
import app.util.ToastManager
import viewbinding.viewBindings
import viewext.click
import viewext.setVisible
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentTabBookCityBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.bookType
import com.brivotor.frame.data.entities.miExploreKinds
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.brivotor.frame.data.appDb
import com.tencent.bugly.crashreport.CrashReport
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogSelectSourceBinding
import java.util.concurrent.CancellationException

/**
 * 书城页：按当前书源展示发现分类与书籍列表。
 */
class FragmentTabBook : FragmentRefreshList() {

    override fun onLazyInitRefreshManager() {
        // Without both a source and a url there is nothing to request, so the refresh indicator is
        // closed at once rather than left spinning.
        loadHelper.setRefreshAction {
            lifecycleScope.tryLaunch {
                val url = headerProvider.getUrl()
                val source = viewModel.sourceLiveData.value
                if (source == null || url == null) {
                    loadHelper.finishRefresh()
                    return@tryLaunch
                }
                // Running jobs are cancelled before pageIndex is reset to 1, so a late load-more
                // result cannot append an old page after the new first page.
                viewModel.cancelJobs()
                loadHelper.pageIndex = 1
                // Storing the job in the view model lets cancelJobs, here and in onDestroyView,
                // stop it. A CancellationException from that cancel only closes the refresh, with
                // no toast.
                viewModel.saveJob = lifecycleScope.tryLaunch(
                    error = { e ->
                        loadHelper.finishRefresh()
                        if (e !is CancellationException) {
                            if (AppConfig.isTestApp) {
                                ToastManager.getInstance().showToast(1, "暂无数据，请稍后再试,${e.printStackTrace()}")
                                CrashReport.postCatchedException(e, Thread.currentThread())
                            } else {
                                ToastManager.getInstance().showToast(1, i0_2.d("暂无数据，请稍后再试"))
                            }
                        }
                    }
                ) {
                    flow { TabBookFirstBookListFlow(source, url, lifecycleScope) }
                        .collect { list ->
                            // 只保留书名与作者都不为空的书
                            val filteredList = list.filter { it.name.isNotBlank() && it.author.isNotBlank() }
                            // If a list of 3 books has one blank author, then 2 books are shown
                            // and finishRefresh gets 2. A list whose books are all blank counts as
                            // no data.
                            if (filteredList.isNotEmpty()) {
                                viewBinding.tvKindFold.text = headerProvider.getKindSummary()
                                viewModel.saveSearchBooks(filteredList)
                                // The source is placed first so that headerProvider renders it as
                                // the header above the books; adapter.refresh replaces all earlier
                                // rows.
                                val items = ArrayList<Any>()
                                items.add(source)
                                items.addAll(filteredList)
                                adapter.refresh(items)
                                loadHelper.finishRefresh(filteredList.size)
                                showLoadSirSuccess()
                            } else {
                                loadHelper.finishRefresh()
                                ToastManager.getInstance().showToast(1, i0_2.d("暂无数据，请稍后再试"))
                            }
                        }
                }
            }
        }
        // Load-more cancels any running job before checking its inputs.
        loadHelper.setLoadMoreAction {
            lifecycleScope.tryLaunch {
                viewModel.cancelJobs()
                val url = headerProvider.getUrl()
                val source = viewModel.sourceLiveData.value
                if (source == null || url == null) {
                    loadHelper.finishLoadMore()
                    return@tryLaunch
                }
                // The page is read after incrementing, so the request uses the advanced index that
                // later calls will also see.
                loadHelper.incrementPageIndex()
                val page = loadHelper.pageIndex
                viewModel.pendingJob = ScopedJob.Factory.create(lifecycleScope) { tabBookListCoroutine(lifecycleScope, source, url, page) }
                    .onSuccess(Dispatchers.IO) { list ->
                        // 去掉已在列表中的书，并只保留书名与作者都不为空的书
                        val filteredList = list
                            .filter { !adapter.data.contains(it) }
                            .filter { it.name.isNotBlank() && it.author.isNotBlank() }
                        // Filtering runs on the IO dispatcher, but saving and adapter changes must
                        // run on the main thread.
                        withContext(Dispatchers.Main) {
                            viewModel.saveSearchBooks(filteredList)
                            adapter.addAll(filteredList)
                            loadHelper.finishLoadMore(filteredList.size)
                        }
                    }
                    .onError(Dispatchers.Main) {
                        loadHelper.finishLoadMore()
                    }
            }
        }
    }

    /**
     * 空布局重新加载监听
     */
    override fun getReloadListener(): Callback.OnReloadListener {
        return BookTabReloadListener()
    }

    override fun getRefreshLayoutObject(): Any {
        return viewBinding.content
    }

    /**
     * Used when no source exists at all; the label and the empty page are set together.
     */
    override fun showLoadSirEmptyDefault() {
        viewBinding.tvSourceName.text = "暂无书源"
        showLoadSirEmpty(ErrorConfig(msg = i0_2.d("书源为空，请先添加书源")))
    }

    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            // Initializes the source once at start; the observer below then reacts to whatever
            // value it posts.
            viewModel.TabBookSourceInitializer()
        }
        // The first start's source import ends after this page was built: the sources are read again.
        LiveEventBus.get(ImportEvent.Finished::class.java).observe(this) {
            lifecycleScope.tryLaunch { viewModel.TabBookSourceInitializer() }
        }
        // A null source shows the empty page. A source with at least one non-null explore kind
        // resets the header and shows only the source row, then autoRefresh loads its books. Any
        // other source shows the no-data page.
        viewModel.sourceLiveData.observe(this) {
            if (it == null) {
                showLoadSirEmptyDefault()
            } else {
                // bookProvider takes the source's book type before rows are drawn, so book rows
                // follow the new source.
                bookProvider.bookType = it.bookType
                viewBinding.tvSourceName.text = it.bookSourceName
                if (it.miExploreKinds.isNotEmpty() && it.miExploreKinds.filterNotNull().isNotEmpty()) {
                    showLoadSirSuccess()
                    headerProvider.invalidate()
                    adapter.refresh(listOf(it))
                    autoRefresh()
                } else {
                    showLoadSirEmpty(ErrorConfig(msg = i0_2.d("暂无数据")))
                }
            }
        }
    }

    override fun onInitViewClick() {
        /**
         * 切换书源
         */
        viewBinding.llSourceName.click {
            lifecycleScope.tryLaunch {
                // Enabled book-city sources are read off the main thread; an empty result stops
                // before any dialog is built.
                val sourceList = withContext(Dispatchers.IO) {
                    appDb.bookSourceDao.allEnabledBookCity()
                }
                if (sourceList.isEmpty()) {
                    ToastManager.getInstance().showToast(0, "")
                    return@tryLaunch
                }
                // The dialog is given the binding class and its name; TxtSourceDialogBinder gets
                // this fragment and the loaded list.
                NiceDialogFragment<BookDialogSelectSourceBinding>().apply {
                    bindingClass = BookDialogSelectSourceBinding::class.java
                    bindingClassName = BookDialogSelectSourceBinding::class.java.name
                    configure(ShowBottomDialogConfig)
                    bindingCallback = TxtSourceDialogBinder(this@FragmentTabBook, sourceList)
                }.showInFragment(this@FragmentTabBook)
            }
        }

        viewBinding.flKindFold.click {
            // 平滑滚动回列表顶部
            viewBinding.rvItems.post {
                val scroller = TopSmoothScroller(requireContext())
                scroller.targetPosition = initialPosition
                viewBinding.rvItems.layoutManager?.startSmoothScroll(scroller)
            }
        }
    }

    val viewBinding by viewBindings<BookFragmentTabBookCityBinding>()

    /**
     * Jobs are launched in lifecycleScope, so they are cancelled here with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.cancelJobs()
    }

    override fun isRefreshEnabled(): Boolean = true

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun getRootView(): View = viewBinding.root

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSource::class.java, headerProvider)
        adapter.register(SearchBook::class.java, bookProvider)
    }

    override fun onPause() {
        super.onPause()
        // The listener is added in onResume and removed in onPause, so it is registered only while
        // the page is resumed and is never added twice.
        viewBinding.rvItems.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.rvItems.addOnScrollListener(scrollListener)
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // The fold button shows only once the first visible row is past initialPosition. For
            // example, at position 0 the header is in view and the button hides; at position 3 it
            // shows.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    viewBinding.flKindFold.setVisible(firstVisibleItemPosition > initialPosition)
                }
            }
        }

    /**
     * HeaderHolder
     */
    private val headerProvider: BookCityHeaderProvider = BookCityHeaderProvider(::autoRefresh)

    /**
     * 搜书
     */
    private val bookProvider: BookCityBookProvider = BookCityBookProvider()

    /**
     * 滚动时将目标项对齐到顶部
     */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // SNAP_TO_START aligns the target's top with the list's top instead of scrolling only
        // until it is visible.
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    internal val viewModel by viewModels<TabBookViewModel>()

    companion object {
        // Position 0 is where refresh and the source observer put the source header row.
        const val initialPosition = 0
    }
}
