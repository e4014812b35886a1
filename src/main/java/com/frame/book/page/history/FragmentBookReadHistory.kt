/*
 * Shows the locally stored book read history as a refreshable card list, with an empty page when
 * there is none. Loading starts from onResume or from the activity-scoped view model's
 * reloadSignal, both through startLoading, which is expected to run the refresh action set in
 * onLazyInitRefreshManager. That action calls updateEmptyState, then starts a coroutine in
 * refreshReadHistory that fetches the list and switches to the main thread to fill the adapter or
 * show the empty state. The title bar belongs to the activity, so its text visibility is toggled
 * by these list states.
 */
package com.frame.book.page.history

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.LocalBookReadHistory
import com.frame.plank.databinding.PlankFragmentRefreshCardListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.viewBindings

class FragmentBookReadHistory : FragmentRefreshList() {

    private val viewBinding by viewBindings<PlankFragmentRefreshCardListBinding>()
    /**
     * Scoped to the activity, so its reloadSignal can be fired from outside this fragment.
     */
    val viewModel: ReadHistoryViewModel by activityViewModels()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onInitEvent() {
        val liveData = viewModel.reloadSignal
        // Every emission reloads, whatever its value; with the fragment as owner, delivery stops
        // once it is destroyed.
        liveData.observe(this) { startLoading() }
    }

    override fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(
            ErrorConfig(
                msg = i0_2.d("阅读记录空空，去书城看看吧～")
            )
        )
        // The title bar text is hidden while the empty page shows and shown again on success.
        // The title bar is shared by both tabs: only the page shown (the resumed one) hides its text.
        if (isResumed) commonActivity.simpleTitleBar?.setTextVisible(false)
    }

    /**
     * Success always restores the title text, with no isResumed check as in the empty case.
     */
    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        commonActivity.simpleTitleBar?.setTextVisible(true)
    }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * Rows of type LocalBookReadHistory are drawn by BookReadHistoryProvider, which is given this
     * fragment.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            LocalBookReadHistory::class.java, BookReadHistoryProvider(this@FragmentBookReadHistory)
        )
    }

    /**
     * Returning false leaves the first load to onResume.
     */
    override fun shouldLoadOnStart(): Boolean {
        return false
    }

    override fun onLazyInitRefreshManager() {
        val helper = loadHelper
        // updateEmptyState runs right away on the caller's thread, before the coroutine starts.
        helper.setRefreshAction {
            updateEmptyState()
            lifecycleScope.tryLaunch {
                refreshReadHistory(helper)
            }
        }
    }

    // Loads the local read history and shows it on the main thread, or the empty state when there is none.
    private suspend fun refreshReadHistory(helper: LoadMoreController) {
        val historyList = AppServices.getBookService().loadReadHistoryBookList()

        if (historyList.isEmpty()) {
            withContext(Dispatchers.Main) {
                showLoadSirEmptyDefault()
            }
            return
        }

        withContext(Dispatchers.Main) {
            // The list passed to the adapter is what primary() returns for historyList.
            adapter.refresh(historyList.primary())
            showLoadSirSuccess()
            helper.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first time the fragment is shown.
        startLoading()
    }
}
