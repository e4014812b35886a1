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
import com.book.find.page.home.UserHomeCallbacks
import com.dorvilin.base.ext.launchUi
import com.dorvilin.base.ext.launchUiJob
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
import com.frame.easyfloat.FloatBuilder
import com.frame.easyfloat.FloatWindowManager
import com.frame.plank.ad.AdBannerData
import com.frame.plank.ad.AdBannerProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.plank.bean.HomeTab
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.extend.cancelSafely
import com.frame.plank.extend.launchOnMain
import com.frame.plank.loadsir.EmptyCallback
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
import events.BookShelfRefreshEvent
import app.event.BookTagEvent
import app.event.BookTagEvent2
import app.event.BookTagSyncEvent
import app.event.ReadChapterEvent
import app.event.RefreshOnlyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import router.getHomeService
import source.getSourceService
import state.ImportSourceState
import statusbar.StatusBarKit
import viewbinding.FragmentBindingLazy
import viewext.hide
import viewext.click
import viewext.show

@Route(path = "/book/FragmentBookStore")
class FragmentMeshBookStore : FragmentRefreshList() {

    var audioPlayFloat: FloatBuilder? = null
    val viewBinding: BookFragmentBookStoreBinding by FragmentBindingLazy(BookFragmentBookStoreBinding::class) {
        layoutInflater
    }
    val viewModel: MeshStoreViewModel by viewModels()

    private val resourceChecker by lazy {
        ResourceChecker(activity())
    }

    private val bookShelfDialog by lazy {
        MeshBookStoreOption(this)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        StatusBarKit.setTitleBar(this, viewBinding.viewEmpty)
        // Any ad change redraws the whole list.
        AdManager.observeAd(this) { adapter.notifyDataSetChanged() }
        AppServices.getMeshBookService().registerAudioPlayFloat(activity())
    }

    override fun onInvisible() {
        audioPlayFloat?.let {
            FloatWindowManager.dismiss(it.config.floatTag)
        }
        // The reference is dropped after the float is dismissed, so a later dismiss does not
        // target a stale tag.
        audioPlayFloat = null
        // The slogan collector is cancelled and cleared while hidden. onVisible then starts a new
        // one.
        viewModel.sloganJob?.cancelSafely()
        viewModel.sloganJob = null
    }

    override fun onVisible() {
        super.onVisible()
        viewModel.sloganJob = startSloganJob()
    }

    override fun loadSirTarget(): Any = viewBinding.swipeRefresh

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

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

    override fun initClick() {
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

    override fun getReloadListener(): Callback.OnReloadListener = object : Callback.OnReloadListener {
        override fun onReload(v: View) {
            // Retrying from the error page reloads without showing the loading placeholder again.
            loadData(false, true)
        }
    }

    override fun showEmpty() {
        loadHelper.finishLoad()
        val emptyTitle = getString(R.string.book_book_store_empty)
        val emptyTip = getString(R.string.book_to_find_more_book)
        showLoadCallback(EmptyCallback(emptyTitle, emptyTip, {
            // The empty page's action opens the City tab of home.
            getHomeService().toHome(HomeTab.City, 0)
        }, 1))
    }

    /**
     * Nothing loads automatically on start. Data comes from the view model flows, events and
     * pull-to-refresh.
     */
    override fun shouldLoadOnStart() = false

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun initViews() {
        // The full loading placeholder is shown only when the list is still empty. Otherwise a
        // pull-to-refresh reloads in place.
        loadHelper.setOnRefresh { loadData(adapter.isEmpty(), isLoadMore = true) }
    }

    fun loadData(showLoading: Boolean = true, isLoadMore: Boolean = true) {
        // Every load restarts from the first page.
        loadHelper.page = 1
        if (showLoading) {
            val emptyText = getString(R.string.book_shujiatongbuzhong)
            loadService?.run {
                // During loading, the ErrorConfig slot is reused to show the shelf-syncing text.
                setCallBack(ErrorConfig::class.java, UserHomeCallbacks(emptyText))
                showCallback(ErrorConfig::class.java)
            }
        }
        viewModel.loadBookChapterList()

        viewModel.loadBookShelfList(isLoadMore)
    }

    override fun initEvent() {
        launchUi {
            viewModel.layoutTypeFlow.collect {
                adapter.notifyDataSetChanged()
            }
        }

        launchUi {
            viewModel.wallWebChapterBookListFlow.collect {
                // The list is redrawn only when it is not scrolling. A change that arrives
                // mid-scroll is not shown until the next notify.
                if (viewBinding.rvItems.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.sloganJob = startSloganJob()

        launchUi {
            viewModel.trainWebChapterBookListFlow.collect {
                if (viewBinding.rvItems.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewBinding.tsSlogan.setFactory {
            TextView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                ellipsize = TextUtils.TruncateAt.MARQUEE
                maxLines = 1
                // A value of -1 repeats the marquee forever. isSelected must be true or the
                // marquee never starts.
                marqueeRepeatLimit = -1
                isSelected = true
            }
        }
        var refreshJob: Job? = null
        launchUi {
            viewModel.adInfoFlow.collect {
                // This debounces refreshes. Each new ad emission cancels the pending one, so only
                // the last emission redraws, 600 ms after it arrives. For example, three emissions
                // 200 ms apart give one redraw, 600 ms after the third.
                refreshJob?.cancel()
                refreshJob = launchUiJob {
                    delay(600)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        LiveEventBus.get(RefreshOnlyEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(ReadChapterEvent::class.java).observe(this) {
            launchUi {
                recordChapterNumber(it)
            }
        }
        LiveEventBus.get(BookTagEvent2::class.java).observe(this) {
            launchUi {
                readDoneBook(it)
            }
        }
        LiveEventBus.get(BookLinkPositionEvent::class.java).observe(this) {
            launchUi {
                recordSearchHistory(it)
            }
        }
        LiveEventBus.get(BookGroupTagEvent::class.java).observe(this) {
            launchUi {
                recordWebHistory(it)
            }
        }
        LiveEventBus.get(BookReadProgressEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(BookTagEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(BookTagSyncEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(BookShelfRefreshEvent::class.java).observe(this) {
            loadData(false)
        }
        LiveEventBus.get(BookInfoEvent::class.java).observe(this) {
            launchUi {
                updateTrainGroup(it)
            }
        }

        // The callback is set before checkResources runs, so a result reported during that call is
        // not missed.
        resourceChecker.pendingCallback = {
            launchUi {
                importSourceCollect()
            }
        }
        resourceChecker.checkResources()
        getSourceService().autoUpdateSource()
        // The read-time hook is registered on ON_CREATE and removed on ON_DESTROY under the same
        // key. Both calls must use the same string.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE){
                AppServices.getReadTimeService().register("FragmentMeshBookStore"){
                    viewModel.reportTime()
                }
            }else if (event == Lifecycle.Event.ON_DESTROY){
                AppServices.getReadTimeService().unRegister("FragmentMeshBookStore")
            }
        })
    }

    override fun setContentView(): View = viewBinding.root

    private fun startSloganJob(): Job = launchUiJob {
        viewModel.sloganFlow.collect {
            // Empty slogans are skipped, so the switcher keeps showing the previous text.
            if (it.isNotEmpty()) {
                viewBinding.tsSlogan.setText(it)
            }
        }
    }

    private suspend fun recordChapterNumber(event: ReadChapterEvent) {
        //翻页阅读章节数
        BookApi.recordChapterNum(event.readChapterNumber).await(failCall = { })
    }

    /**
     * A null bookId is sent as an empty string. Failures are ignored.
     */
    private suspend fun recordSearchHistory(bookLinkPositionEvent: BookLinkPositionEvent) {
        //记录搜索历史记录接口
        BookApi.recordSearchReadHistory(
            bookLinkPositionEvent.bookId ?: "",
            bookLinkPositionEvent.bookLink,
            bookLinkPositionEvent.chapterPos,
            bookLinkPositionEvent.pagePos,
            bookLinkPositionEvent.percent
        ).await(failCall = { })
    }

    private suspend fun recordWebHistory(bookTagEvent: BookGroupTagEvent) {
        //阅读进度接口
        BookApi.recordWebReadHistory(bookTagEvent)
            .await(failCall = { })
            ?.let {
                // The shelf is reloaded only when the call returns a non-null result. A failure is
                // swallowed by the empty failCall.
                loadData(false, isLoadMore = true)
            }
    }

    private suspend fun readDoneBook(bookTagEvent2: BookTagEvent2) {
        //记录已读完的书籍
        if (viewModel.bookUuid == bookTagEvent2.bookUUID) {
            // The same bookUUID arriving again is ignored. The uuid is stored before the lookups
            // below, so a repeat is skipped even when the lookup or query found nothing.
            return
        }
        viewModel.bookUuid = bookTagEvent2.bookUUID
        val book = AppServices.getMeshBookService().findBook(bookTagEvent2.bookUUID) ?: return
        // A book already saved as read-done locally is not inserted twice.
        appDb.readDoneBook.findReadBook(bookTagEvent2.bookUUID)?.run {
            return
        }
        // Only a true result inserts the row. A false result or a null bookMainId, which is sent
        // as "", leaves nothing saved.
        BookApi.queryBookReadTime(book.bookMainId ?: "").takeIf { it }?.run {
            appDb.readDoneBook.insert(
                ReadDoneBook(
                    book.bookUUID ?: "",
                    AppServices.getUserCenterService().userId(),
                    book.name ?: "",
                    book.author ?: ""
                )
            )
        }
    }

    private suspend fun updateTrainGroup(bookInfoEvent: BookInfoEvent) {
        //更新书架分组的最新章节
        viewModel.cacheStoreState.trace("${bookInfoEvent.name},2")
        val books = adapter.data
        books.forEachIndexed { index, it ->
            if (it is MeshStoreTrainGroupItem && it.book?.bookUUID == bookInfoEvent.bookUUID) {
                viewModel.cacheStoreState.trace("${bookInfoEvent.name},3")
                it.book?.latestChapterTitle = bookInfoEvent.title
                // Only the matching row is redrawn, and only when the list is idle. The new title
                // is already written into the item, so a later bind still shows it.
                if (viewBinding.rvItems.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    synchronized(FragmentMeshBookStore::class.java) {
                        launchOnMain(lifecycleScope) {
                            viewModel.cacheStoreState.trace("${bookInfoEvent.name},4,[$index]")
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private suspend fun importSourceCollect() {
        // When no import is needed, the import bar is hidden and the view model's book source
        // state is cleaned, and no collection starts.
        if (!BookSourceStore.needImportSource()) {
            viewBinding.llImportSource.hide()
            viewModel.cleanBookSource()
        } else {
            //跟随书源导入状态，结束或失败后停止收集
            viewModel.shelfStateFlow.collect { state ->
                when (state) {
                    ImportSourceState.Importing -> {
                        viewBinding.llImportSource.show()
                        viewBinding.tvImportSource.text = "正在导入书源中..."
                    }
                    is ImportSourceState.Progress -> {
                        viewBinding.tvImportSource.text = "已导入" + state.count + "条书源"
                    }
                    is ImportSourceState.Done -> {
                        // After success, the bar hides 500 ms later instead of at once.
                        viewBinding.llImportSource.postDelayed({ viewBinding.llImportSource.hide() }, 500L)
                        // This is recorded only on success, so later needImportSource checks take
                        // the branch that hides the bar and cleans the book source.
                        BookSourceStore.markImportDone()
                        // Cancelling the surrounding coroutine is the only way this collect ends,
                        // so it is done once the import finishes; without it the collector would
                        // stay on the flow for the life of the view.
                        currentCoroutineContext().cancel()
                    }
                    ImportSourceState.Failed -> {
                        viewBinding.tvImportSource.text = "导入失败"
                        // The failure text stays for 3000 ms, longer than the 500 ms used after a
                        // successful import, so it can be read before the bar hides.
                        viewBinding.llImportSource.postDelayed({ viewBinding.llImportSource.hide() }, 3000L)
                        // Same as Done, this stops collecting, but the import state is not marked
                        // done, so needImportSource can report true again on a later check.
                        currentCoroutineContext().cancel()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
