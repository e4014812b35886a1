/*
 * Lists only the enabled book sources, with the same load pattern as the disabled list but the
 * opposite filter and no background change. Its view binding gives the base class its root view,
 * recycler and refresh layout. Each refresh cancels the running load job and chooses between all
 * sources and a search by the current message text. Each emission then either redraws the adapter
 * or shows the empty page.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.brivotor.frame.data.appDb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import config.AppConfig
import viewbinding.FragmentBindingLazy
import kotlinx.coroutines.flow.collect
import java.util.concurrent.CancellationException

class FragmentEnableSourceList : FragmentBaseSourceList() {
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) {
        layoutInflater
    }

    override fun getRootView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction { updateEmptyState()
            loadJob?.cancel()
            loadJob = lifecycleScope.mainScope(
                {
                    if (it is CancellationException) return@mainScope

                    if (AppConfig.isTestApp) {
                        showLoadSirError(ErrorConfig(msg = it.message ?: ""))
                    }
                },
                {
                    // An empty search text lists every source. Otherwise the text is wrapped in %
                    // on both sides before it goes to flowSearch, so a query of abc becomes %abc%.
                    val flow = if (viewModel.messageFlow.value.isEmpty()) {
                        appDb.bookSourceDao.flowAll()
                    } else {
                        appDb.bookSourceDao.flowSearch("%${viewModel.messageFlow.value}%")
                    }
                    flow.collect {
                        // only enabled sources are listed here
                        val data = it.filter { it.isEnableSource() }
                        // Data can be empty even when sources exist, for example when every source
                        // is disabled.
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
