/*
 * Lists the book sources that are not enabled, in a pull-to-refresh list whose view binding gives
 * the base class its root view, recycler and refresh layout. When the refresh action runs, it
 * cancels any earlier load and picks a database flow: either all sources or those matching the
 * current search text. Each emission has its enabled sources filtered out, then shows either the
 * empty page or the refreshed adapter. Errors other than cancellation are shown only in test
 * builds.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.brivotor.frame.data.appDb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import viewbinding.FragmentBindingLazy
import kotlinx.coroutines.flow.collect
import java.util.concurrent.CancellationException

class FragmentDisableSourceList : FragmentBaseSourceList() {
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) {
        layoutInflater
    }

    override fun onViewReady() {
        super.onViewReady()
        viewBinding.root.setBackgroundResource(R.color.plank_background_color_grey)
    }

    override fun getRootView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction { updateEmptyState()
            // Cancelling the previous job stops its collection, so two flows never push data into
            // the same adapter.
            loadJob?.cancel()
            loadJob = lifecycleScope.mainScope(
                {
                    // Cancellation comes from the line above on every new refresh and must not
                    // show an error page.
                    if (it is CancellationException) return@mainScope

                    if (AppConfig.isTestApp) {
                        showLoadSirError(ErrorConfig(msg = it.message ?: ""))
                    }
                },
                {
                    val flow = if (viewModel.messageFlow.value.isEmpty()) {
                        appDb.bookSourceDao.flowAll()
                    } else {
                        appDb.bookSourceDao.flowSearch("%${viewModel.messageFlow.value}%")
                    }
                    flow.collect {
                        // only disabled sources are listed here
                        val data = it.filter { !it.isEnableSource() }
                        if (data.isEmpty())
                            showLoadSirEmptyDefault()
                        else {
                            adapter.refresh(data)
                            showLoadSirSuccess()
                        }
                    }
                }
                 )
        }
    }
}
