/*
 * Shows a grid of films from the chosen film source, filtered by rows of category tabs. On start,
 * and again after each import-finished event, InitSelectSource fills viewModel.selectedSource.
 * Observing that value rebuilds one block of tab rows per explore-kind list and then triggers a
 * refresh. Tab selection goes through selectExploreKind, which trims deeper rows, nests sub-kind
 * rows through buildTabLayout, and refreshes once a kind without sub-kinds is reached. Refresh
 * collects FirstFilmListFlow for page 1, while load-more advances pageIndex and fetches the next
 * page through FilmListFetcher in a ScopedJob.
 */
package com.frame.book.page.film

import com.jeremyliao.liveeventbus.LiveEventBus
import g5.ImportEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewbinding.viewBindings
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.databinding.BookFragmentTabFilmCityBinding
import com.frame.book.databinding.BookItemBookCityTabBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.google.android.material.tabs.TabLayout
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.FilmInfo
import com.brivotor.frame.data.entities.IExploreKind
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import viewext.click
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastManager
import text.StringUtils
import java.util.concurrent.CancellationException

class FragmentTabFilmCity : FragmentRefreshList() {

    val viewBinding by viewBindings<BookFragmentTabFilmCityBinding>()
    val viewModel by viewModels<FilmCityViewModel>()
    private val bookProvider by lazy { FilmCityBookProvider(viewModel) }
    override fun isRefreshEnabled(): Boolean = true
    override fun getRefreshLayoutObject(): Any = viewBinding.content
    override fun getReloadListener(): Callback.OnReloadListener = Callback.OnReloadListener { }

    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            InitSelectSource(viewModel)()
        }
        // The first start's source import ends after this page was built: the sources are read again.
        LiveEventBus.get(ImportEvent.Finished::class.java).observe(this) {
            lifecycleScope.tryLaunch { InitSelectSource(viewModel)() }
        }
        // A null source shows the default empty state. A source whose kind list is empty, or whose
        // first list is empty (for example [[]]), shows a no-data state and builds no tabs.
        viewModel.selectedSource.observe(this) {
            if (it == null) {
                showLoadSirEmptyDefault()
                return@observe
            }
            viewBinding.tvSourceName.text = it.sourceName
            if (it.exploreKinds.isEmpty() || it.exploreKinds.first().isEmpty()) {
                showLoadSirEmpty(ErrorConfig(msg = i0_2.d("暂无数据")))
                return@observe
            }
            showLoadSirSuccess()
            // Both are cleared together so rows and selections from a previously chosen source do
            // not linger. Each vertical block added below pairs with the selection list at the
            // same index in viewModel.exploreKinds.
            viewModel.exploreKinds.clear()
            viewBinding.tabContainer.removeAllViews()
            viewModel.selectedSource.value?.run {
                exploreKinds?.forEach { kinds ->
                    val vb = LinearLayout(viewBinding.tabContainer.context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        viewBinding.tabContainer.addView(this)
                    }
                    // ks is filled by selectExploreKind with the chain of selected kinds, one
                    // entry per tab level.
                    val ks = mutableListOf<IExploreKind>()
                    viewModel.exploreKinds.add(ks)
                    // refresh is false here so that building each block does not start its own
                    // load; the single autoRefresh call after the loop covers them all.
                    buildTabLayout(vb, ks, kinds, false)
                }
            }
            autoRefresh()
        }
    }

    override fun onInitViewClick() {
        viewBinding.llSourceName.click {
            lifecycleScope.tryLaunch {
                // The database is read on the IO dispatcher, and the code then continues on the
                // caller's context to show a toast or dialog.
                val sourceList = withContext(Dispatchers.IO) {
                    appDb.filmSourceDao.allEnabledBookCity()
                }
                // With no enabled sources, a toast is shown and no dialog opens.
                if (sourceList.isEmpty()) {
                    ToastManager.getInstance().showToast(0, i0_2.d("视频源为空，请先添加视频源"))
                    return@tryLaunch
                }
                val dialog = NiceDialogFragment<BookDialogSelectSourceBinding>()
                dialog.bindingClass = BookDialogSelectSourceBinding::class.java
                dialog.bindingClassName = BookDialogSelectSourceBinding::class.java.name
                dialog.configure(BottomDialogConfigurer)
                dialog.bindingCallback = SelectSourceDialogBinder(this@FragmentTabFilmCity, sourceList)
                dialog.showInFragment(this@FragmentTabFilmCity)
            }
        }
    }

    override fun showLoadSirEmptyDefault() {
        viewBinding.tvSourceName.text = "暂无视频源"
        showLoadSirEmpty(ErrorConfig(msg = i0_2.d("视频源为空，请先添加视频源")))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 3)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(FilmInfo::class.java, bookProvider)
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.tryLaunch {
                    // A source and a URL are both needed. Without either, the refresh is only
                    // finished so the refresh indicator stops.
                    val url = viewModel.getFirstKindUrl()
                    val filmSource = viewModel.selectedSource.value
                    if (filmSource != null && url != null) {
                        // Earlier requests are cancelled first so that a late load-more or refresh
                        // cannot write into the new list.
                        viewModel.cancelRequests()
                        pageIndex = 1
                        // The error handler always finishes the refresh. Cancellation stays silent
                        // because it comes from cancelRequests or the lifecycle. Other errors show
                        // a toast, and in test builds they also print the stack trace and post a
                        // crash report.
                        viewModel.loadJob = lifecycleScope.tryLaunch({
                            finishRefresh()
                            if (it !is CancellationException) {
                                if (AppConfig.isTestApp) {
                                    it.printStackTrace()
                                    ToastManager.getInstance().showToast(0, "暂无数据，请稍后再试,$Unit")
                                    CrashReport.postCatchedException(it, Thread.currentThread())
                                } else {
                                    ToastManager.getInstance().showToast(0, i0_2.d("暂无数据，请稍后再试"))
                                }
                            }
                        }) {
                            FirstFilmListFlow(filmSource, url, lifecycleScope, viewModel)().collect { films ->
                                val list = films.filter { StringUtils.isNotEmpty(it.name) }
                                if (list.isNotEmpty()) {
                                    adapter.refresh(list)
                                    finishRefresh(list.size)
                                    showLoadSirSuccess()
                                } else {
                                    finishRefresh()
                                    ToastManager.getInstance().showToast(0, i0_2.d("暂无数据，请稍后再试"))
                                }
                            }
                        }
                    } else {
                        finishRefresh()
                    }
                }
            }
            setLoadMoreAction {
                lifecycleScope.tryLaunch {
                    // Cancelling before incrementing means a superseded load-more cannot add its
                    // page after this one.
                    viewModel.cancelRequests()
                    val url = viewModel.getFirstKindUrl()
                    val filmSource = viewModel.selectedSource.value
                    if (filmSource != null && url != null) {
                        incrementPageIndex()
                        // The page number is copied into a local so the fetcher keeps a fixed
                        // value even if a later refresh resets pageIndex to 1.
                        val page = pageIndex
                        viewModel.currentRequest = ScopedJob.Factory.create(lifecycleScope) {
                            FilmListFetcher(lifecycleScope, filmSource, url, page, viewModel)(this)
                        }
                            .apply { resetTimeout() }
                            .onSuccess(Dispatchers.IO) { films ->
                                // skip films already shown and those failing the name check
                                val filteredList = films
                                    .filter { !adapter.data.contains(it) }
                                    .filter { StringUtils.isNotEmpty(it.name) }
                                withContext(Dispatchers.Main) {
                                    adapter.addAll(filteredList)
                                    // The count passed is the filtered size. For example, a page
                                    // of 20 films with 5 already shown adds and reports 15.
                                    finishLoadMore(filteredList.size)
                                }
                            }
                            .onError(Dispatchers.Main) {
                                finishLoadMore()
                            }
                    } else {
                        finishLoadMore()
                    }
                }
            }
        }
    }

    fun buildTabLayout(
        container: ViewGroup,
        selectedKinds: MutableList<IExploreKind>,
        kinds: List<IExploreKind>,
        refresh: Boolean
    ) {
        // An empty kind list adds no row, so the selection chain ends at the parent kind.
        if (kinds.isEmpty()) {
            return
        }
        val root = BookItemBookCityTabBinding.inflate(LayoutInflater.from(container.context), container, false).root

        kinds.forEach {
            try {
                root.run {
                    newTab().apply {
                        text = it.title
                    }.also { addTab(it, tabCount == 0) }
                }
            } catch (e: Throwable) {
                // a tab that cannot be added is skipped
            }
        }

        root.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: TabLayout.Tab?) {
                // A null tab falls back to the first kind.
                selectExploreKind(container, selectedKinds, kinds[t?.position ?: 0], true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        container.addView(root)
        // The descent into the first kind uses the caller's refresh flag. It is false when the
        // source observer builds the rows and true when a tab selection builds them.
        selectExploreKind(container, selectedKinds, kinds[0], refresh)
    }

    fun selectExploreKind(
        container: ViewGroup,
        selectedKinds: MutableList<IExploreKind>,
        kind: IExploreKind,
        refresh: Boolean
    ) {
        // drop the tab rows and selections below this kind's level
        repeat(container.childCount - (kind.level() + 1)) {
            // When the count is zero or negative, repeat does nothing. For example, a block
            // holding 4 rows where a level-1 kind is selected removes 4 − 2 = 2 rows, leaving rows
            // 0 and 1.
            container.removeViewAt(container.childCount - 1)
        }
        // For example, with 3 selections and kind.level() equal to 1, two entries are removed,
        // leaving 1. Adding kind then makes 2 entries, so the index of each entry matches its
        // level.
        repeat(selectedKinds.size - kind.level()) {
            selectedKinds.removeLast()
        }
        selectedKinds.add(kind)
        // A kind with sub-kinds adds a new row and recursively selects its first sub-kind. Only a
        // kind without sub-kinds reaches the refresh step below.
        if (kind.subKind().isNotEmpty()) {
            buildTabLayout(container, selectedKinds, kind.subKind(), refresh)
            return
        }
        if (refresh) {
            autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope belongs to the fragment, which outlives its view, so pending loads are
        // cancelled here explicitly.
        viewModel.cancelRequests()
    }

}
