/*
 * Shows the user's saved web films in a three-column grid, with pull-to-refresh, paging and an
 * edit mode for removing films. The title-bar text view switches the screen into edit mode. In
 * edit mode the same view toggles select-all over the loaded items. Selections live in
 * selectedFilms, keyed by film URL, alongside the lazily built provider whose isEdit flag changes
 * how cells render. Removals go through the web film service, then call autoRefresh and set
 * needRefreshOnResume so onStop refreshes the mesh book service. Both back paths run through
 * exitEditMode.
 */
package com.frame.book.page.webstore

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.BookTagEvent2
import app.event.SyncEvent
import app.util.ToastManager
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentWebBookStoreBinding
import com.frame.book.page.meshstore.MeshStoreFilmObserver
import com.frame.plank.bean.ServerWebFilmBean
import com.frame.plank.refresh.FragmentRefreshList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import dialogs.showConfirmDialog
import com.google.android.gms.internal.ads.le_2
import app.util2.AppServices
import viewext.click
import viewext.hide
import viewext.show

@Route(path = "/book/FragmentWebFilmStore")
class FragmentWebFilmStore : FragmentRefreshList() {
    /**
     * Assigned in the onInit callback of addTextView in onViewReady; exitEditMode writes to it, so
     * that must not run before onViewReady has added the view.
     */
    private lateinit var tvManage: TextView
    private val viewBindingDelegate = FragmentBindingLazy(BookFragmentWebBookStoreBinding::class) { layoutInflater }
    private val viewBinding by viewBindingDelegate

    var isEditMode = false
    /**
     * Filled by the select-all branch below; both removal paths take keys from here or remove them
     * from here.
     */
    val selectedFilms = HashMap<String, ServerWebFilmBean>()
    /**
     * A single provider instance is both registered with the adapter in setupAdapter and flipped
     * between edit and normal mode, so the lazy holder keeps them the same object.
     */
    private val providerLazy = lazy { WebFilmStoreProvider(this) }
    // Set once films were removed, so the bookshelf is refreshed when leaving
    private var needRefreshOnResume = false

    override fun onViewReady() {
        super.onViewReady()
        // The title-bar back arrow shares the back-key logic, so it leaves edit mode before it
        // ever navigates.
        commonActivity.simpleTitleBar?.binding?.ivBack?.click {
            exitEditMode()
        }
        
        viewBinding.llDownload.hide()
        commonActivity.simpleTitleBar?.addTextView(i0_2.d("管理"), onInit = { tvManage = it }) {
            if (!isEditMode) {
                isEditMode = true
                tvManage.text = "全选"
                viewBinding.llBottomMenu.show()
                providerLazy.value.isEdit = true
                // Rebinds every cell so each one picks up the provider's new isEdit value.
                adapter.notifyDataSetChanged()
            } else {
                // Select-all toggles by count. With 30 loaded and 12 selected, sizes differ, so
                // all 30 get selected; a second press sees 30 == 30 and clears.
                if (adapter.data.size == selectedFilms.size) {
                    selectedFilms.clear()
                } else {
                    for (item in adapter.data) {
                        if (item is ServerWebFilmBean) {
                            this.selectedFilms[item.filmUrl ?: ""] = item
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getTitleBarText(): String {
        return i0_2.d("视频")
    }

    override fun onInitEvent() {
        LiveEventBus.get(SyncEvent::class.java).observe(this, MeshStoreFilmObserver(this, 1))
        LiveEventBus.get(BookTagEvent2::class.java).observe(this) { event ->
            le_2.l(this) {
                message = i0_2.d("确定要移除收藏吗？")
                onConfirmCallback = {
                    lifecycleScope.mainScope {
                        showLoading("")
                        // After the service removes the film, its key is also dropped from the
                        // selection so a later batch delete does not remove it again.
                        AppServices.getWebFilmService().removeFilm(event.bookId)
                        selectedFilms.remove(event.bookId)
                        dismissLoading()
                        autoRefresh()
                        needRefreshOnResume = true
                    }
                }
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.llDelBook.click {
            if (selectedFilms.isEmpty()) {
                ToastManager.getInstance().showToast(0, i0_2.d("请选择"))
                return@click
            }

            showConfirmDialog {
                message = "确定要移除收藏吗？"
                onConfirmCallback = {
                    lifecycleScope.mainScope {
                        showLoading("")
                        // Films are removed one at a time, and the selection is cleared only after
                        // every removal has returned.
                        for (entry in selectedFilms) {
                            AppServices.getWebFilmService().removeFilm(entry.key)
                        }
                        selectedFilms.clear()
                        dismissLoading()
                        autoRefresh()
                        needRefreshOnResume = true
                    }
                }
            }
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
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
        adapter.register(ServerWebFilmBean::class.java, providerLazy.value)
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.mainScope {
                    // A refresh always restarts at page 1. The service's synchronize call finishes
                    // before that first page is queried.
                    pageIndex = 1
                    updateEmptyState()
                    AppServices.getWebFilmService().synchronize()
                    val films = AppServices.getWebFilmService().queryFilms(pageIndex, 30)
                    // An empty first page shows the empty layout; otherwise the adapter's data is
                    // replaced. The returned count, up to 30, is passed to finishLoadMore.
                    if (films.isEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        showLoadSirSuccess()
                        adapter.refresh(films)
                        finishLoadMore(films.size)
                    }
                }
            }
            setLoadMoreAction {
                // Load-more advances the page and appends the results. Unlike refresh, it is not
                // wrapped in mainScope.
                incrementPageIndex()
                val films = AppServices.getWebFilmService().queryFilms(pageIndex, 30)
                adapter.addAll(films)
                finishLoadMore(films.size)
            }
        }
    }

    override fun updateEmptyState() {
        // The refresh is finished and the base empty handling runs only when the adapter holds no
        // items.
        if (adapter.isEmpty()) {
            this@FragmentWebFilmStore.loadHelper.finishRefresh()
            super.updateEmptyState()
        }
    }

    private fun exitEditMode() {
        // A first back press only leaves edit mode, leaving selectedFilms as it is; a press
        // outside edit mode navigates back.
        if (isEditMode) {
            isEditMode = false
            tvManage.text = "管理"
            viewBinding.llBottomMenu.hide()
            providerLazy.value.isEdit = false
            adapter.notifyDataSetChanged()
        } else {
            navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedFilms.clear()
    }

    override fun onStop() {
        super.onStop()
        // The mesh book service is refreshed only if a removal happened while this screen was
        // shown.
        if (needRefreshOnResume) {
            AppServices.getMeshBookService().refresh()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 4 is KEYCODE_BACK
        if (keyCode == 4) {
            exitEditMode()
            return true
        }
        return false
    }
}
