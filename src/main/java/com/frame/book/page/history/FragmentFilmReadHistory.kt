/*
 * Shows the film tab of the reading history as a refreshable list of LocalFilmReadHistory items.
 * Loading does not start with the fragment. It runs each time the page resumes and whenever the
 * activity-scoped ReadHistoryViewModel posts reloadSignal. The refresh action fetches the list
 * from the book service in lifecycleScope, then switches to the main thread to either show the
 * empty state or fill the adapter and end the refresh. The empty and success states also toggle
 * the text of the activity's shared title bar.
 */
package com.frame.book.page.history

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import utils.ResUtils
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.LocalFilmReadHistory
import com.frame.plank.databinding.PlankFragmentRefreshCardListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.FragmentBindingLazy
import app.util2.AppServices

class FragmentFilmReadHistory : FragmentRefreshList() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    //视图绑定
    private val viewBindingLazy =
        FragmentBindingLazy(PlankFragmentRefreshCardListBinding::class) { layoutInflater }
    /**
     * activityViewModels returns the instance owned by the hosting activity, so this tab and
     * FragmentReadHistory work on the same reloadSignal.
     */
    private val viewModelLazy: Lazy<ReadHistoryViewModel> = activityViewModels()
    val viewModel: ReadHistoryViewModel get() = viewModelLazy.value

    override fun onInitEvent() {
        // Because reloadSignal starts at 0L, the observer also receives that value once the
        // fragment starts, so a load runs then as well as in onResume; the posted value itself is
        // ignored.
        viewModelLazy.value.reloadSignal.observe(this) { startLoading() }
    }

    override fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(ErrorConfig(msg = ResUtils.getString("观看记录空空，去发现看看吧～")))
        // The title bar is shared by both tabs: only the page shown (the resumed one) hides its text.
        if (isResumed) getCommonActivity().getSimpleTitleBar()?.setTextVisible(false)
    }

    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        // Unlike the empty state, this shows the text without checking isResumed.
        getCommonActivity().getSimpleTitleBar()?.setTextVisible(true)
    }

    override fun shouldLoadOnStart(): Boolean {
        return false
    }

    override fun getRootView(): View {
        return viewBindingLazy.value.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBindingLazy.value.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBindingLazy.value.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(LocalFilmReadHistory::class.java, FilmReadHistoryProvider(this))
    }

    override fun initViews() {
        loadHelper.apply {
            setRefreshAction {
                updateEmptyState()
                lifecycleScope.tryLaunch {
                    AppServices.getBookService().loadFilmHistoryList().let { list ->
                        if (list.isEmpty()) {
                            withContext(Dispatchers.Main) { showLoadSirEmptyDefault() }
                            return@let
                        }
                        withContext(Dispatchers.Main) {
                            adapter.refresh(list.primary())
                            showLoadSirSuccess()
                            finishRefresh()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startLoading()
    }

}
