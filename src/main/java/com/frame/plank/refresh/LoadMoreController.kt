/*
 * Couples a SmartRefreshLayout, which handles pull-to-refresh with a Material header, to a
 * SwipeRecyclerView, which shows a load-more footer. setRefreshAction must come first: until it
 * runs, refresh() does nothing and pull-to-refresh stays disabled. setLoadMoreAction then attaches
 * paging. After each page, the caller reports the item count through a finish method. A count of
 * zero ends paging, and a count below the threshold starts the next load at once. The caller moves
 * pageIndex forward with incrementPageIndex, and onLoadError steps it back one.
 */
package com.frame.plank.refresh

import androidx.recyclerview.widget.SimpleItemAnimator
import com.frame.plank.R
import com.frame.plank.extend.completeIfActive
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Job

/**
 * 封装通用的下拉刷新和自动加载更多，同时加载更多的时候不会调用notifyXXX
 */
class LoadMoreController(smartRefreshLayout: SmartRefreshLayout, rvItems: SwipeRecyclerView) : OnRefreshListener {

    /**
     * Assigned in init. Only the layout's refresh behaviour is used here; its own load-more is
     * switched off.
     */
    private val refreshLayout: RefreshLayout
    internal val recyclerView: SwipeRecyclerView
    /**
     * A negative page index, e.g. after onLoadError decrements past zero, is reset to 1 when read, so
     * callers never receive a page below 1; zero itself is returned unchanged.
     */
    var pageIndex = 0
        get() {
            if (field < 0) {
                field = 1
            }
            return field
        }
    /**
     * Compared with threshold. finishLoadMore replaces it with the latest count, while
     * finishLoadMoreAppend adds each count to it.
     */
    private var loadedCount = 0
    /**
     * When false, a short page is only reported as finished, and the next page waits for the user
     * to scroll to the end.
     */
    var autoLoadEnabled = true
    /**
     * With loads of 8 appended, the total goes 8, then 16, both below 20 so each starts another
     * load, then 24, where it stops.
     */
    private val threshold = 20

    /* Function0<Unit>可空类型用于赋值null，这里我们不用可空类型，
    使之在kotlin层面不能赋值null, JVM层面没有区别
    */
    private lateinit var refreshBlock: () -> Unit
    /**
     * Null until setLoadMoreAction. Both finish methods call it to fetch another page without a
     * scroll.
     */
    internal var loadMoreAction: (() -> Unit)? = null
    /**
     * Only setLoadMoreAction sets this, so a controller with refresh alone never triggers
     * automatic loads.
     */
    private var loadMoreEnabled: Boolean = false
    /**
     * Holds the caller's coroutine jobs. setRefreshAction passes any existing job to
     * completeIfActive before it installs a new block.
     */
    var refreshJob: Job? = null
    var loadMoreJob: Job? = null
    /**
     * Created on first use. The footer, the load-more view and both finish methods share this one
     * instance.
     */
    private val loadView: Lazy<DefineLoadView> = lazy(DefineLoadViewFactory(this))

    /**
     * With autoRefresh, the layout shows its refresh animation. Otherwise any running refresh is
     * closed first. In both cases the block is then run directly.
     */
    fun refresh(autoRefresh: Boolean = false) {
        if (::refreshBlock.isInitialized) {
            if (autoRefresh) {
                refreshLayout.autoRefresh()
            } else {
                finishRefresh()
            }
            refreshBlock()
        }
    }

    /**
     * A null count is treated as 0. For example, count 0 marks hasMore false and shows msg. Count
     * 5, with paging enabled and autoLoadEnabled true, reports the load finished and then requests
     * another page.
     */
    fun finishLoadMore(count: Int? = 0, msg: String = recyclerView.resources.getString(R.string.plank_load_more_no_data)) {
        finishRefresh()
        loadedCount = count ?: 0
        if (loadedCount == 0) {
            loadView.value.hasMore = false
            // 标记加载结束并显示提示
            recyclerView.loadMoreError(0, msg)
        } else {
            // 标记加载完成，还有更多数据
            recyclerView.loadMoreFinish(false, true)
            if (loadedCount < threshold && loadMoreEnabled) {
                if (autoLoadEnabled) {
                    loadMoreAction?.invoke()
                }
            }
        }
    }

    /**
     * When the action runs, the method returns early and loadMoreFinish is skipped. The next
     * finish call reports on the list instead.
     */
    fun finishLoadMoreAppend(count: Int? = 0, msg: String = recyclerView.resources.getString(R.string.plank_load_more_no_data)) {
        finishRefresh()
        if ((count ?: 0) == 0) {
            loadView.value.hasMore = false
            // 标记加载结束并显示提示
            recyclerView.loadMoreError(0, msg)
        } else {
            loadedCount += count ?: 0
            if (loadedCount < threshold && loadMoreEnabled) {
                loadMoreAction?.also {
                    if (autoLoadEnabled) {
                        it()
                        return
                    }
                }
            }
            // 标记加载完成，还有更多数据
            recyclerView.loadMoreFinish(false, true)
        }
    }

    /**
     * Steps back so the caller's retry asks for the same page again. The step reads through the
     * getter, so a field of 0 becomes -1, which is later read as 1. hasMore stays true so loading
     * can resume.
     */
    fun onLoadError() {
        val msg = recyclerView.resources.getString(R.string.plank_load_more_error)
        pageIndex--
        loadView.value.hasMore = true
        // 标记加载结束并显示错误提示
        recyclerView.loadMoreError(0, msg)
    }

    fun finishRefresh() {
        refreshLayout.finishRefresh()
    }

    /** Ends a refresh that brought the first page of count items; the list's state then follows it. */
    fun finishRefresh(count: Int?) {
        finishLoadMore(count)
    }

    /**
     * This also goes through the getter, so a negative field first becomes 1 and then 2.
     */
    fun incrementPageIndex() {
        pageIndex++
    }

    /**
     * The recycler's scroll listener and the automatic follow-up loads run the same action.
     */
    fun setLoadMoreAction(action: () -> Unit) {
        loadMoreEnabled = true
        loadMoreAction = action
        recyclerView.setAutoLoadMore(true)
        recyclerView.setLoadMoreListener { action() }
    }

    /**
     * Registers this controller as the layout's listener, so a pull calls onRefresh, which runs
     * the new block.
     */
    fun setRefreshAction(action: () -> Unit) {
        refreshJob?.completeIfActive()
        loadMoreJob?.completeIfActive()
        refreshBlock = action
        recyclerView.addFooterView(loadView.value)
        recyclerView.setLoadMoreView(loadView.value)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * 刷新的触发点，忽略了参数，直接调用刷新回调
     *
     * @param refreshLayout 刷新布局对象
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshBlock()
    }

    /**
     * Turns off the layout's refresh, load-more and auto load-more. Refresh stays off until
     * setRefreshAction, and the recycler has no listener until setLoadMoreAction. Item change
     * animations are disabled so that updates don't cross-fade.
     */
    init {
        this.refreshLayout = smartRefreshLayout
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setEnableAutoLoadMore(false)
        val header = MaterialHeader(rvItems.context)
        header.setColorSchemeResources(R.color.plank_app_common_color)
        smartRefreshLayout.setRefreshHeader(header)
        this.recyclerView = rvItems
        this.recyclerView.setAutoLoadMore(true)
        this.recyclerView.setLoadMoreListener(null)
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
    }
}
