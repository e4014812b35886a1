/*
 * Base fragment for a pull-to-refresh list. Subclasses supply the refresh layout, the
 * SwipeRecyclerView and the adapter setup, and the base wires them together in onViewReady. A
 * LoadMoreController built lazily from those two views drives refreshes, and LoadSir's empty,
 * success and retry states route back into it.
 */
package com.frame.plank.refresh

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.book.find.page.home.FragmentMyCollectPost
import com.book.find.page.home.UserHomeCallbacks
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * base fragment
 */
abstract class FragmentRefreshList : FragmentCommon(){

    /**
     * Built on first use, which calls getRefreshLayout and getRecyclerView, so it must not be
     * touched before the subclass's views exist.
     */
    val loadHelper by lazy {
        LoadMoreController(getRefreshLayout(), getRecyclerView())
    }
    abstract fun getRefreshLayout(): SmartRefreshLayout
    abstract fun getRecyclerView(): SwipeRecyclerView
    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null
    /**
     * setupAdapter runs once, on first access, which happens when setupRecyclerView attaches the
     * adapter.
     */
    val adapter: MultiTypeAdapter<Any> by lazy {
        MultiTypeAdapter<Any>().apply {
            setupAdapter(this)
        }
    }

    // ==================== 抽象方法（子类实现） ====================
    protected abstract fun setupAdapter(adapter: MultiTypeAdapter<Any>)

    protected open fun initViews() {}

    /**
     * Where a subclass installs its refresh and load-more actions; runs before the first load.
     */
    protected open fun onLazyInitRefreshManager() {}

    // ==================== 可选方法（子类可覆盖） ====================
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    /**
     * The order matters: the adapter and layout manager are attached before subclass view setup,
     * and actions are installed before startLoadingIfNeeded can trigger a refresh.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupRecyclerView()
        initViews()
        onLazyInitRefreshManager()
        startLoadingIfNeeded()
    }

    override fun isRefreshEnabled(): Boolean {
        return this !is FragmentMyCollectPost
    }

    override fun getRefreshLayoutObject(): Any? {
        return getRefreshLayout()
    }

    override fun getReloadListener(): Callback.OnReloadListener {
        return ReloadListener(this)
    }

    /**
     * Both LoadSir end states also stop the refresh animation through the controller.
     */
    override fun showLoadSirEmptyDefault() {
        super.showLoadSirEmptyDefault()
        loadHelper.finishRefresh()
    }

    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        loadHelper.finishRefresh()
    }

    protected open fun shouldLoadOnStart(): Boolean = javaClass.name != "com.frame.book.crawl.FragmentTestWebBook"

    private fun setupRecyclerView() {
        with(getRecyclerView()) {
            getItemDecoration()?.let { addItemDecoration(it) }
            layoutManager = createLayoutManager()
            adapter = this@FragmentRefreshList.adapter
        }
    }

    private fun startLoadingIfNeeded() {
        if (shouldLoadOnStart()) {
            startLoading()
        }
    }

    protected open fun startLoading() {
        loadHelper.refresh()
    }

    fun autoRefresh(){
        getRefreshLayout().autoRefresh()
    }

    /**
     * 处理空数据，显示空页面
     */
    protected open fun updateEmptyState() {
        // An empty list stops the refresh and shows the LoadingCallback page with
        // UserHomeCallbacks("") applied; nothing is shown if loadService is null.
        if (adapter.isEmpty()) {
            loadHelper.finishRefresh()
            loadService?.apply {
                setCallBack(LoadingCallback::class.java, UserHomeCallbacks(""))
                showCallback(LoadingCallback::class.java)
            }
        } else {
            getRefreshLayout().finishRefresh()
        }
    }

}
