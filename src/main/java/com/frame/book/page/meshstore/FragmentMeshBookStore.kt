/*
 * Shows the book-shelf screen and keeps it current. A fragment-scoped view model loads the shelf
 * and its chapter lists, and Flows carry the results back to a multi-type adapter whose providers
 * draw each kind of row. Bus events from reading and book screens either reload the shelf, post
 * records to the server, or patch a single row in place. A slogan switcher, a floating audio
 * window and an import banner for book sources follow the fragment's lifecycle. The banner shows
 * while the official sources import and hides once that import finishes.
 */
package com.frame.book.page.meshstore

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.databinding.BookFragmentBookStoreBinding
import com.frame.book.http.BookApi
import com.frame.book.kit.ResourceChecker
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.page.meshstore.provider.MeshSeeMoreProvider
import com.frame.book.page.meshstore.provider.MeshStoreEntryItem
import com.frame.book.page.meshstore.provider.MeshStoreEntryProvider
import com.frame.book.page.meshstore.provider.MeshStoreGroupProvider
import com.frame.book.page.meshstore.provider.MeshStoreSeeMore
import com.frame.book.page.meshstore.provider.MeshStoreTrainGroupItem
import com.frame.book.page.meshstore.provider.MeshStoreTrainGroupProvider
import com.frame.book.page.meshstore.provider.MeshStoreTrainItem
import com.frame.book.page.meshstore.provider.MeshStoreTrainProvider
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.book.page.meshstore.provider.MeshStoreWallProvider
import com.frame.book.page.meshstore.provider.WebAndLocalBookShelfProvider
import com.frame.book.page.meshstore.provider.WebAndLocalEntryItem
import com.frame.book.page.meshstore.viewmodel.MeshStoreViewModel
import com.frame.easyfloat.FloatWindow
import com.frame.easyfloat.FloatingWindowManager
import com.frame.plank.ad.AdBannerData
import com.frame.plank.ad.AdBannerProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.plank.bean.TabType
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.LineItem
import com.frame.plank.widget.LineProvider
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.ReadDoneBook
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.event.BookGroupTagEvent
import app.event.BookInfoEvent
import app.event.BookLinkPositionEvent
import app.event.BookReadProgressEvent
import app.event.BookTagEvent
import com.frame.book.page.history.ReaderChapterObserver
import com.frame.book.page.history.ReaderLoadObserver
import app.event.BookTagEvent2
import app.event.BookTagSyncEvent
import app.event.ReadChapterEvent
import app.event.RefreshOnlyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import coroutine.CoroutineUtils
import com.frame.log.LogRegistry
import g5.ImportEvent
import statusbar.StatusBarStyle
import viewbinding.FragmentBindingLazy
import viewext.hide
import viewext.click
import viewext.show

/**
 * Shelf page reached through this route, built on the shared refresh-list base, which provides the
 * adapter, loadHelper and loadService used below.
 */
@Route(path = "/book/FragmentBookStore")
class FragmentMeshBookStore : FragmentRefreshList() {

    /**
     * onPause dismisses this window by its float tag and then clears the field.
     */
    var audioPlayFloat: FloatWindow? = null
    /**
     * The binding is built lazily from the fragment's layoutInflater, so it exists only after the
     * first access.
     */
    val viewBinding: BookFragmentBookStoreBinding by FragmentBindingLazy(BookFragmentBookStoreBinding::class) {
        layoutInflater
    }
    /**
     * Scoped to this fragment, so the shelf state and the slogan job handle stay alive across view
     * recreation.
     */
    val viewModel: MeshStoreViewModel by viewModels()

    /**
     * Built on first use. onInitEvent sets its pendingCallback before calling checkResources, so
     * the callback is in place before any check can fire it.
     */
    private val resourceChecker by lazy {
        ResourceChecker(activity())
    }

    private val bookShelfDialog by lazy {
        MeshBookStoreOption(this)
    }

    /** The shelf's book actions (pin, move to a group, remove) that its long-press events run. */
    internal val bookStoreOption get() = bookShelfDialog

    /** After a move to another group: the shelf loads again. */
    class GroupMovedCallback(private val store: FragmentMeshBookStore) : () -> Unit {
        /**
         * Reloads with showLoading false, so the user sees no loading overlay; isLoadMore keeps
         * its default of true.
         */
        override fun invoke() = store.loadData(false)
    }

    /**
     * Runs once, on first visibility. Each ad time tick redraws the whole list, because ad rows
     * can sit at any position.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
        AdManager.observeTime(this) { adapter.notifyDataSetChanged() }
        AppServices.getMeshBookService().registerAudioPlayFloat(activity())
    }

    /**
     * Paired with onResume: the slogan collector is cancelled here and started again there, so
     * slogans cycle only while the page is resumed.
     */
    override fun onPause() {
        super.onPause()
        audioPlayFloat?.let {
            FloatingWindowManager.dismiss(it.config.floatTag)
        }
        audioPlayFloat = null
        viewModel.sloganJob?.cancel()
        viewModel.sloganJob = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.sloganJob = startSloganJob()
    }

    /**
     * The load-state overlay and the pull-to-refresh layout are the same view, so the empty, error
     * and loading states replace the list area.
     */
    override fun getLoadSirView(): Any = viewBinding.swipeRefresh

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * The adapter picks a provider by the class of each item, so each row type the view model
     * emits needs an entry here.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.run {
            register(MeshStoreEntryItem::class.java, MeshStoreEntryProvider(this@FragmentMeshBookStore))
            register(WebAndLocalEntryItem::class.java, WebAndLocalBookShelfProvider())
            register(AdBannerData::class.java, AdBannerProvider())
            register(LineItem::class.java, LineProvider())
            register(BookStoreGroupWrapper::class.java, MeshStoreGroupProvider(this@FragmentMeshBookStore))
            register(MeshStoreWallItem::class.java, MeshStoreWallProvider(this@FragmentMeshBookStore))
            register(MeshStoreTrainItem::class.java, MeshStoreTrainProvider(this@FragmentMeshBookStore))
            register(MeshStoreTrainGroupItem::class.java, MeshStoreTrainGroupProvider(this@FragmentMeshBookStore))
            register(MeshStoreSeeMore::class.java, MeshSeeMoreProvider())
        }
    }

    override fun onInitViewClick() {
        viewBinding.llSearch.click { _ ->
            AppServices.buildBookSearchRoute().navigate(null, null)
        }
        viewBinding.llReadHistory.click {
            AppServices.buildReadHistoryRoute().navigate(null, null)
        }
        viewBinding.llGengDuo.click {
            AppServices.showBottomActionDialog(
                this,
                BookStoreBottomActionBuilder(this@FragmentMeshBookStore)
            )
        }
    }

    /**
     * A retry from the error or empty state reloads without the loading overlay.
     */
    override fun getReloadListener(): Callback.OnReloadListener = object : Callback.OnReloadListener {
        override fun onReload(v: View) {
            loadData(false, true)
        }
    }

    /**
     * finishRefresh runs first, so a pull-to-refresh that ends empty stops its header. The button
     * then opens the home screen on the City tab.
     */
    override fun showLoadSirEmptyDefault() {
        loadHelper.finishRefresh()
        val emptyTitle = getString(R.string.book_book_store_empty)
        val emptyTip = getString(R.string.book_to_find_more_book)
        showLoadSirEmpty(ErrorConfig(msg = emptyTitle, rbText = emptyTip, rbPressed = {
            CoroutineUtils.getHomeService().toHome(TabType.City, 0)
        }))
    }

    /**
     * The base class does not load by itself; every load starts from a loadData call in this
     * fragment.
     */
    override fun shouldLoadOnStart() = false

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun initViews() {
        // A pull-to-refresh shows the loading state only when the list is still empty. Otherwise
        // it refreshes in place.
        loadHelper.setRefreshAction { loadData(adapter.isEmpty(), isLoadMore = true) }
    }

    fun loadData(showLoading: Boolean = true, isLoadMore: Boolean = true) {
        // Each call restarts from the first page, so a reload never appends to an older page.
        loadHelper.pageIndex = 1
        if (showLoading) {
            val emptyText = getString(R.string.book_shujiatongbuzhong)
            loadService?.run {
                // During loading, the loading state shows the shelf-syncing text.
                LoadingCallback.showLoading(this, emptyText)
            }
        }
        // The chapter list is requested before the shelf list, and both calls go through the same
        // view model.
        viewModel.loadBookChapterList()

        viewModel.loadBookShelfList(isLoadMore)
    }

    /**
     * Wires every data source and bus event. Each collector runs in lifecycleScope, so it stops
     * when the fragment is destroyed.
     */
    override fun onInitEvent() {
        lifecycleScope.mainScope {
            // The count of kept kinds (local books, web books, films) decides the shelf's entry row.
            viewModel.countFlow.collect {
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.mainScope {
            // The wall layout of the shelf, rebuilt on each emission.
            BookWallListEventCoroutine(this@FragmentMeshBookStore).run()
        }

        // This start and the one in onResume write to the same field, which onPause cancels.
        viewModel.sloganJob = startSloganJob()

        lifecycleScope.mainScope {
            // The login state, its current value first, loads the shelf and reloads it on each change.
            LoginStateObserverLambda(this@FragmentMeshBookStore)()
        }

        lifecycleScope.mainScope {
            // The list layout of the shelf.
            BookTrainListEventCoroutine(this@FragmentMeshBookStore).run()
        }

        // Each view the switcher creates is a single-line marquee. A repeat limit of -1 scrolls
        // forever, and isSelected must be true for Android to run the marquee at all.
        viewBinding.tsSlogan.setFactory {
            TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                ellipsize = TextUtils.TruncateAt.MARQUEE
                maxLines = 1
                isSingleLine = true
                marqueeRepeatLimit = -1
                isSelected = true
            }
        }
        // RefreshOnlyEvent is handed to RefreshObserver along with this fragment.
        LiveEventBus.get(RefreshOnlyEvent::class.java).observe(this, RefreshObserver(this, 0))
        // Each page turn in the reader posts the read chapter count to the server; the result is
        // not used here.
        LiveEventBus.get(ReadChapterEvent::class.java).observe(this) {
            lifecycleScope.mainScope {
                recordChapterNumber(it)
            }
        }
        // BookTagEvent2 has two observers, and both run on every event: this one records finished
        // books, and the next one handles removal from the shelf.
        LiveEventBus.get(BookTagEvent2::class.java).observe(this) {
            lifecycleScope.mainScope {
                readDoneBook(it)
            }
        }
        // The long-press sheet's 移出书架 (tag "MeshBookStore") removes the book after the user confirms.
        LiveEventBus.get(BookTagEvent2::class.java).observe(this, ShelfTagObserver(this, 0))
        // Each position in a book link is sent to the server as search reading history.
        LiveEventBus.get(BookLinkPositionEvent::class.java).observe(this) {
            lifecycleScope.mainScope {
                recordSearchHistory(it)
            }
        }
        LiveEventBus.get(BookGroupTagEvent::class.java).observe(this, ReaderChapterObserver(1, this))
        // A change in reading progress reloads the shelf silently, so the ordering and progress
        // shown stay current.
        LiveEventBus.get(BookReadProgressEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(BookTagEvent::class.java).observe(this, ReaderLoadObserver(1, this))
        // A tag sync reloads in the same silent way.
        LiveEventBus.get(BookTagSyncEvent::class.java).observe(this) {
            loadData(false)
        }
        // Refreshes the latest chapter title of one row without reloading the list.
        LiveEventBus.get(BookInfoEvent::class.java).observe(this) {
            lifecycleScope.mainScope {
                updateTrainGroup(it)
            }
        }

        resourceChecker.pendingCallback = {
            lifecycleScope.mainScope {
                importSourceCollect()
            }
        }
        resourceChecker.checkResources()
        // Asks the service to update book sources each time events are wired.
        AppServices.getFengShenService().autoUpdateSource()
        // Lifecycle observers receive catch-up events when added, so ON_CREATE still arrives here.
        // It registers the read-time callback, and ON_DESTROY removes it under the same key.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE){
                AppServices.getReadTimeService().register("FragmentMeshBookStore"){
                    viewModel.loadSloganAndReadTime()
                }
            }else if (event == Lifecycle.Event.ON_DESTROY){
                AppServices.getReadTimeService().unRegister("FragmentMeshBookStore")
            }
        })
    }

    override fun getRootView(): View = viewBinding.root

    /**
     * collectLatest cancels the running sloganLoop whenever a new slogan list arrives, so only the
     * newest list cycles.
     */
    private fun startSloganJob(): Job = lifecycleScope.mainScope {
        viewModel.sloganFlow.collectLatest {
            // Empty slogans are skipped, so the switcher keeps showing the previous text; several
            // lines take turns.
            if (it.isNotEmpty()) {
                sloganLoop(this@FragmentMeshBookStore, it)
            }
        }
    }

    private suspend fun recordChapterNumber(event: ReadChapterEvent) {
        //翻页阅读章节数
        BookApi.recordChapterNum(event.readChapterNumber).awaitOrNull()
    }

    /**
     * A null bookId is sent as an empty string; the other fields pass through unchanged.
     */
    private suspend fun recordSearchHistory(bookLinkPositionEvent: BookLinkPositionEvent) {
        //记录搜索历史记录接口
        BookApi.recordSearchReadHistory(
            bookLinkPositionEvent.bookId ?: "",
            bookLinkPositionEvent.bookLink,
            bookLinkPositionEvent.chapterPos,
            bookLinkPositionEvent.pagePos,
            bookLinkPositionEvent.percent
        ).awaitOrNull()
    }

    /**
     * The shelf reloads only when the call returns a non-null result; a failed or empty call
     * leaves it as it is.
     */
    private suspend fun recordWebHistory(bookTagEvent: BookGroupTagEvent) {
        //阅读进度接口
        BookApi.recordWebReadHistory(bookTagEvent)
            .awaitOrNull()
            ?.let {
                loadData(false, isLoadMore = true)
            }
    }

    /**
     * Records a finished book once. The last seen id is stored before any lookup, so the same id
     * arriving again, for example B then B, is skipped even when the first attempt returned early.
     * The method also stops when the book is not found or is already in readDoneBook. It inserts
     * only when queryBookReadTime returns true.
     */
    private suspend fun readDoneBook(bookTagEvent2: BookTagEvent2) {
        //记录已读完的书籍
        if (viewModel.bookUuid == bookTagEvent2.bookId) {
            return
        }
        viewModel.bookUuid = bookTagEvent2.bookId
        val book = AppServices.getMeshBookService().findBook(bookTagEvent2.bookId) ?: return
        appDb.readDoneBook.findReadBook(bookTagEvent2.bookId)?.run {
            return
        }
        BookApi.queryBookReadTime(book.bookMainId ?: "").takeIf { it }?.run {
            appDb.readDoneBook.insert(
                ReadDoneBook(
                    book.bookUUID ?: "",
                    AppServices.getUserCenterService().getUUID(""),
                    book.name ?: "",
                    book.author ?: ""
                )
            )
        }
    }

    /**
     * Changes the chapter title inside the matching row objects, then redraws only those rows.
     */
    private suspend fun updateTrainGroup(bookInfoEvent: BookInfoEvent) {
        //更新书架分组的最新章节
        LogRegistry.meshBookLogger.verbose("${bookInfoEvent.name},2")
        val books = adapter.data
        books.forEachIndexed { index, it ->
            if (it is MeshStoreTrainGroupItem && it.book?.bookUUID == bookInfoEvent.bookUUID) {
                LogRegistry.meshBookLogger.verbose("${bookInfoEvent.name},3")
                it.book?.setLatestChapterTitle(bookInfoEvent.title)
                // Redraws only while the list is idle. During a scroll the new title still sits in
                // the item data and appears when that row is bound again.
                if (viewBinding.rvItems.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    synchronized(FragmentMeshBookStore::class.java) {
                        lifecycleScope.mainScope {
                            LogRegistry.meshBookLogger.verbose("${bookInfoEvent.name},4,[$index]")
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Either clears the official book sources or shows a banner that tracks their import.
     */
    private suspend fun importSourceCollect() {
        if (!BookSourceStore.isNeedImportOfficialBookCitySource()) {
            viewBinding.llImportSource.hide()
            viewModel.cleanBookSource()
        } else {
            //跟随书源导入状态，结束或失败后停止收集
            AppServices.getFengShenService().importAllBookSource().collect { state ->
                when (state) {
                    ImportEvent.Start, ImportEvent.Loading -> {
                        viewBinding.llImportSource.show()
                        viewBinding.tvImportSource.text = "正在导入书源中..."
                    }
                    is ImportEvent.Progress -> {
                        // Example: a Progress state with count 120 shows 已导入120条书源.
                        viewBinding.tvImportSource.text = "已导入" + state.count + "条书源"
                    }
                    is ImportEvent.Finished -> {
                        // The banner hides half a second after the import finishes, and the import
                        // is marked done before collection stops.
                        viewBinding.llImportSource.postDelayed({ viewBinding.llImportSource.hide() }, 500L)
                        BookSourceStore.markImportDone()
                        currentCoroutineContext().cancel()
                    }
                    ImportEvent.Failed -> {
                        // A failure leaves the import unmarked, and its text stays visible for
                        // three seconds before the banner hides.
                        viewBinding.tvImportSource.text = "导入失败"
                        viewBinding.llImportSource.postDelayed({ viewBinding.llImportSource.hide() }, 3000L)
                        currentCoroutineContext().cancel()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
