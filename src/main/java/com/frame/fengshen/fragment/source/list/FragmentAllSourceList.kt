/*
 * Shows stored sources under four tabs: three draw on book sources and one on film sources.
 * Picking a tab calls loadHelper.refresh(true), whose refresh action cancels both running queries
 * and starts a collector on the matching DAO flow, narrowed by the search text in
 * viewModel.messageFlow. Book results are filtered by the selected tab's tag before reaching the
 * shared adapter, while film results go in unfiltered.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentTabSourceListBinding
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ClassifyTabHelper
import config.AppConfig
import com.brivotor.frame.data.appDb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class FragmentAllSourceList : FragmentBaseSourceList() {

  private val binding by FragmentBindingLazy(FengshenFragmentTabSourceListBinding::class) {
    layoutInflater
  }

  /**
   * The tag strings set here are the ones the refresh action compares against, so they must match
   * exactly.
   */
  private val tabs by lazy {
    ClassifyTabHelper<String>(binding.llTabs).apply {
      addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_txt_source), tag = "Txt",
          onSelected = { loadHelper.refresh(true) }))
      addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_audio_source), tag = "Audio",
          onSelected = { loadHelper.refresh(true) }))
      addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_tupianyuan), tag = "Image",
          onSelected = { loadHelper.refresh(true) }))
      addTab(ClassifyTabHelper.TabItem(title = getString(R.string.fengshen_yingshiyuan), tag = "Film",
          onSelected = { loadHelper.refresh(true) }))
    }
  }

  override fun onViewReady() {
    super.onViewReady()
    tabs.renderTabs()
    // Index 0 is the Txt tab, the first one added.
    tabs.selectTabAt(DEFAULT_TAB_INDEX, true)
  }

  /** The running list query of films and of books; a new query cancels the old one. */
  private var filmJob: Job? = null
  private var bookJob: Job? = null

  override fun getRootView(): View = binding.root

  override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

  override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh

  override fun initViews() {

    loadHelper.apply {
      setRefreshAction {
        if (tabs.selectedTab?.tag == "Film") {
          updateEmptyState()
        } else {
          updateEmptyState()
        }
        val selected = tabs.selectedTab
        if ("Film" == selected?.tag) {
          // Both jobs are cancelled so only one collector feeds the shared adapter; a left-over
          // book collector could otherwise overwrite the film list on its next database emission.
          bookJob?.cancel()
          filmJob?.cancel()
          filmJob = lifecycleScope.mainScope(
              {
                // The cancel calls above end the old collector with this exception, so switching
                // tabs shows no error page.
                if(it is CancellationException){
                  //被cancel 不处理
                  return@mainScope
                }
                // Outside test builds an error leaves the page as it was.
                if (AppConfig.isTestApp) {
                  showLoadSirError(
                      ErrorConfig(msg = it.message ?: "")
                  )
                }
              }
          ) {
            // The key is read once when the query starts, so a new search needs another refresh. A
            // key of ab becomes the pattern %ab%.
            val key = viewModel.messageFlow.value
            if (key.isEmpty()) {
              appDb.filmSourceDao.flowAll()
            } else {
              appDb.filmSourceDao.flowSearch("%$key%")
            }.collect { filmSources ->
              if (filmSources.isEmpty()) {
                showLoadSirEmptyDefault()
              } else {
                adapter.refresh(filmSources)
                showLoadSirSuccess()
                finishLoadMore()
              }
            }
          }
        } else {
          filmJob?.cancel()
          bookJob?.cancel()
          bookJob = lifecycleScope.mainScope(
              {
                if(it is CancellationException){
                  //被cancel 不处理
                  return@mainScope
                }
                if (AppConfig.isTestApp) {
                  showLoadSirError(
                      ErrorConfig(msg = it.message ?: "")
                  )
                }
              }
          ) {
            val key = viewModel.messageFlow.value
            if (key.isEmpty()) {
              appDb.bookSourceDao.flowAll()
            } else {
              appDb.bookSourceDao.flowSearch("%$key%")
            }.collect {
              // The tag is checked again on every emission. On the Audio tab, an emission of five
              // sources with two audio ones sends two to the adapter, and unknown tags pass
              // everything through.
              val filtered = when (tabs.selectedTab?.tag) {
                "Txt" -> it.filter { source -> source.isTxtSource() }
                "Audio" -> it.filter { source -> source.isAudioSource() }

                "Image" -> it.filter { source -> source.isImageSource() }
                else -> it
              }
              // An empty page appears when the filter removes everything, even if the table holds
              // sources of other kinds.
              if (filtered.isEmpty()) {
                showLoadSirEmptyDefault()
              } else {
                adapter.refresh(filtered)
                showLoadSirSuccess()
                finishLoadMore()
              }
            }
          }
        }
      }
    }

  }

  companion object {
    const val DEFAULT_TAB_INDEX = 0
  }
}
