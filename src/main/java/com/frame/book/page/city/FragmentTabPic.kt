/*
 * Shows a paged list of books for the selected book source, with the source itself rendered as a
 * header row and each SearchBook rendered as a book row. The view model's sourceLiveData drives
 * the screen: a source with explore kinds resets the list to the header and starts a refresh. The
 * refresh action reads the URL from the header and replaces the list with page 1; load more
 * appends later pages, leaving out books already shown. Fetch jobs are stored on the view model,
 * so each new refresh or load-more cancels the previous one, and leaving the view cancels them
 * too. The scroll listener is attached only between onResume and onPause, and it toggles a fold
 * bar that scrolls the list back to the top.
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
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import kotlinx.coroutines.flow.flow
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.databinding.BookFragmentTabBookCityBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.bookType
import com.brivotor.frame.data.entities.miExploreKinds
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.FragmentBindingLazy
import config.AppConfig
import text.StringUtils
import app.util.ToastManager
import viewext.click
import viewext.setVisible

class FragmentTabPic : FragmentRefreshList() {
    /**
     * The binding is inflated lazily from the fragment's layoutInflater; the viewBinding property
     * below reads it.
     */
    private val bindingLazy: FragmentBindingLazy<BookFragmentTabBookCityBinding> =
    FragmentBindingLazy(BookFragmentTabBookCityBinding::class) { layoutInflater }
    private val viewModelLazy: Lazy<TabPicViewModel> = viewModels()
    /**
     * The header's callback calls autoRefresh, so a change made in the header reloads the book
     * list.
     */
    private val headerProvider = BookCityHeaderProvider { autoRefresh() }

    private val bookProvider = BookCityBookProvider()

    /**
     * Shows the fold bar once the first visible row is past DEFAULT_INDEX. For example, first
     * visible position 0 (the header) hides it, and position 3 shows it.
     */
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val index = layoutManager.findFirstVisibleItemPosition()
                    viewBinding.flKindFold.setVisible(index > DEFAULT_INDEX)
                }
            }
        }

    /**
     * Rows are matched by item class: BookSource items go to the header provider and SearchBook
     * items to the book provider.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            BookSource::class.java, headerProvider
        )
        adapter.register(
            SearchBook::class.java, bookProvider
        )
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun onLazyInitRefreshManager() {
        val loadMoreController: LoadMoreController = this.loadHelper
        loadMoreController.setRefreshAction {
            lifecycleScope.tryLaunch {
                val url = this@FragmentTabPic.headerProvider.getUrl()
                val bookSource = this@FragmentTabPic.viewModel.sourceLiveData.value
                // Without a source or a header URL there is nothing to fetch, so the refresh is
                // only finished to stop the spinner.
                if (bookSource != null && url != null) {
                    // Earlier jobs are cancelled first so that an older page cannot land in the
                    // fresh list, and paging restarts at 1.
                    this@FragmentTabPic.viewModel.cancelJobs()
                    loadMoreController.pageIndex = 1
                    // The error path always ends the refresh. A CancellationException, as raised
                    // by cancelJobs, stays silent. Other failures show a toast, and the test app
                    // also prints and reports them.
                    this@FragmentTabPic.viewModel.saveJob = lifecycleScope.tryLaunch(error = { t ->
                        loadMoreController.finishRefresh()
                        if (t !is CancellationException) {
                            if (AppConfig.isTestApp) {
                                t.printStackTrace()
                                ToastManager.instance.showToast(0, "暂无数据，请稍后再试," + Unit)
                                CrashReport.postCatchedException(t, Thread.currentThread())
                            } else {
                                ToastManager.instance.showToast(0, i0_2.d("暂无数据，请稍后再试"))
                            }
                        }
                    }) {
                        flow { TabPicFirstBookListFlow(bookSource, url, lifecycleScope) }
                            .collect { books ->
                                val filterBooks = books.filter {
                                    StringUtils.isNotEmpty(it.name) && StringUtils.isNotEmpty(it.author)
                                }
                                if (filterBooks.isNotEmpty()) {
                                    viewBinding.tvKindFold.text = headerProvider.getKindSummary()
                                    this@FragmentTabPic.viewModel.saveSearchBooks(filterBooks)
                                    // The source goes first and the books after it, so adapter
                                    // position 0 is the header, which is the position
                                    // DEFAULT_INDEX is compared against.
                                    val mutableList: MutableList<Any> = ArrayList<Any>()
                                    mutableList.add(bookSource)
                                    mutableList.addAll(filterBooks)
                                    this@FragmentTabPic.adapter.refresh(mutableList)
                                    // The controller is told how many books this page actually
                                    // showed after filtering.
                                    loadMoreController.finishRefresh(filterBooks.size)
                                    this@FragmentTabPic.showLoadSirSuccess()
                                } else {
                                    // A page with no usable books ends the refresh and shows a
                                    // toast, leaving the current list unchanged.
                                    loadMoreController.finishRefresh()
                                    ToastManager.instance.showToast(0, i0_2.d("暂无数据，请稍后再试"))
                                }
                            }
                    }
                } else {
                    loadMoreController.finishRefresh()
                }
            }
        }
        // Load more also cancels running jobs first, then advances the page. After a refresh at
        // page 1, the first load more asks for page 2.
        loadMoreController.setLoadMoreAction {
            lifecycleScope.tryLaunch {
                this@FragmentTabPic.viewModel.cancelJobs()
                val url = this@FragmentTabPic.headerProvider.getUrl()
                val bookSource = this@FragmentTabPic.viewModel.sourceLiveData.value
                if (bookSource != null && url != null) {
                    // The index is incremented before it is read, so page captures the new value
                    // for the fetcher.
                    loadMoreController.incrementPageIndex()
                    val page = loadMoreController.pageIndex
                    // The job is kept as pendingJob on the view model, so cancelJobs from a
                    // refresh or from onDestroyView can stop it.
                    this@FragmentTabPic.viewModel.pendingJob = ScopedJob.Factory.create(lifecycleScope) {
                        TabPicBookListFetcher(lifecycleScope, bookSource, url, page)
                    }.apply {
                        onSuccess(Dispatchers.IO) { list ->
                            // Skip books already shown, then drop entries without name or author
                            val newList = list.filterNot { this@FragmentTabPic.adapter.data.contains(it) }
                            val filteredList = newList.filter {
                                StringUtils.isNotEmpty(it.name) && StringUtils.isNotEmpty(it.author)
                            }
                            // Filtering runs on IO, while the view model, adapter and controller
                            // updates switch back to Main.
                            withContext(Dispatchers.Main) {
                                this@FragmentTabPic.viewModel.saveSearchBooks(filteredList)
                                this@FragmentTabPic.adapter.addAll(filteredList)
                                // The count passed here can be 0 when every fetched book was
                                // already in the list or lacked a name or an author.
                                loadMoreController.finishLoadMore(filteredList.size)
                            }
                        }
                        onError(Dispatchers.Main) {
                            loadMoreController.onLoadError()
                        }
                    }
                } else {
                    // A missing source or URL is reported to the controller as a load error.
                    loadMoreController.onLoadError()
                }
            }
        }
    }

    override fun getRefreshLayoutObject(): Any = viewBinding.content

    override fun getReloadListener(): Callback.OnReloadListener = PicTabReloadListener()

    /**
     * Loads the current source once now, and again each time an ImportEvent.Finished arrives.
     */
    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            viewModel.TabPicSourceInitializer()
        }
        // The first start's source import ends after this page was built: the sources are read again.
        LiveEventBus.get(ImportEvent.Finished::class.java).observe(this) {
            lifecycleScope.tryLaunch { viewModel.TabPicSourceInitializer() }
        }
        // A null source shows the default empty state with its own source label.
        viewModel.sourceLiveData.observe(this) { bookSource: BookSource? ->
            if (bookSource == null) {
                this.showLoadSirEmptyDefault()
            } else {
                // The book provider gets the source's bookType before the list is rebuilt, so book
                // rows render for this source.
                this.bookProvider.bookType = bookSource.bookType

                viewBinding.tvSourceName.text = bookSource.bookSourceName
                // Only a source with at least one non-null explore kind resets the header and the
                // list to just the source and starts autoRefresh, which runs the refresh action
                // above. Any other source shows an empty message.
                if (bookSource.miExploreKinds.isNotEmpty() && bookSource.miExploreKinds.filterNotNull().isNotEmpty()) {
                    this.showLoadSirSuccess()
                    this.headerProvider.invalidate()
                    this.adapter.refresh(
                        listOf(bookSource)
                    )
                    this.autoRefresh()
                }else {
                    this.showLoadSirEmpty(ErrorConfig(msg = i0_2.d("暂无数据")))
                }
            }
        }
    }


    override fun onInitViewClick() {
        // The picker loads enabled book-city sources on IO. With none, it returns early and shows
        // no dialog.
        viewBinding.llSourceName.click {
            lifecycleScope.tryLaunch {
                val sourceList = withContext(Dispatchers.IO) {
                    appDb.bookSourceDao.allEnabledBookCity()
                }
                if (sourceList.isEmpty()) {
                    ToastManager.getInstance().showToast(0, "")
                    return@tryLaunch
                }
                val dialog = NiceDialogFragment<BookDialogSelectSourceBinding>()
                dialog.bindingClass = BookDialogSelectSourceBinding::class.java
                dialog.bindingClassName = BookDialogSelectSourceBinding::class.java.name
                dialog.configure(ShowBottomDialogConfigCopy)
                dialog.bindingCallback = SelectSourceDialogConfigurer(this@FragmentTabPic, sourceList)
                dialog.showInFragment(this@FragmentTabPic)
            }
        }
        viewBinding.flKindFold.click {
            // The scroll is posted to the RecyclerView, so it runs on a later pass of the main
            // thread instead of inside the click.
            viewBinding.rvItems.post(ScrollToTopRunnable2(this))
        }
    }

    override fun getRootView(): View = viewBinding.getRoot()

    /**
     * Beyond the empty state, this also replaces the source name label.
     */
    override fun showLoadSirEmptyDefault() {
        viewBinding.tvSourceName.text = "暂无书源"
        this.showLoadSirEmpty(ErrorConfig(msg = i0_2.d("书源为空，请先添加书源")))
    }

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * Cancels fetch jobs when the view goes away, because their callbacks update viewBinding and
     * the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.viewModel.cancelJobs()
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here and adding it in onResume keeps exactly one registration
        // across pause and resume cycles.
        viewBinding.rvItems.removeOnScrollListener(onScrollListener)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.rvItems.addOnScrollListener(onScrollListener)
    }

    val viewBinding: BookFragmentTabBookCityBinding
        get() = bindingLazy.value

    internal val viewModel: TabPicViewModel
        get() = viewModelLazy.value

    /**
     * A smooth scroller that brings the target item to the top edge of the list.
     */
    class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    companion object {
        /**
         * The adapter position of the header row. Positions above it mean the list has scrolled
         * past the header.
         */
        const val DEFAULT_INDEX: Int = 0

    }
}
