/*
 * Shows a management screen for the mesh book store where the user selects books and groups and
 * runs bulk actions on them through a shared MeshBookStoreOption dialog. The base
 * FragmentRefreshList drives loading: the refresh action asks the view model for all items and
 * hands them to a MultiTypeAdapter that renders BookShelfData rows or MeshStoreWallItem rows.
 * Selection lives in the view model's selectGroupMap and bookMap. Every completed bulk action
 * clears both maps and reloads the list, so stale selections never survive a reload. The list is
 * also reloaded on each resume, and the book service is refreshed on stop.
 */
package com.frame.book.page.meshstore

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.event.BookGroupTagEvent
import app.event.BookTagEvent
import app.event.BookTagEvent2
import app.event.BookTagSyncEvent
import app.util2.AppServices
import statusbar.StatusBarStyle
import app.util.DimenUtils
import app.util.ToastManager
import viewext.hide
import viewext.click
import viewext.show
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentMeshBookStoreManagerBinding
import com.frame.book.page.city.PageEventObserver
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.page.meshstore.provider.BookShelfMultiProvider
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.book.page.meshstore.provider.MeshManagerWallProvider
import com.frame.book.page.meshstore.viewmodel.MeshStoreManagerViewModel
import com.frame.plank.R
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.FragmentRefreshList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/book/FragmentMeshBookStoreManager")
//书城管理
class FragmentMeshBookStoreManager : FragmentRefreshList() {

    /**
     * Scoped to this fragment; it owns the loaded items, the display type and both selection maps
     * that every click handler reads and clears.
     */
    val viewModel by viewModels<MeshStoreManagerViewModel>()

    val viewBinding by viewBindings<BookFragmentMeshBookStoreManagerBinding>()

    /**
     * Created on first use and then reused by the cache, downloadBooks and remove actions, so all
     * of them share one dialog instance.
     */
    val dialog by lazy {
        MeshBookStoreOption(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
    }

    /**
     * Each observer is bound to this fragment as lifecycle owner, so it only receives events while
     * the fragment's lifecycle allows.
     */
    override fun onInitEvent() {
        LiveEventBus.get(BookGroupTagEvent::class.java).observe(this, MeshStoreObserver(this, 0))
        LiveEventBus.get(BookTagEvent::class.java).observe(this, PageEventObserver(this, 1))
        LiveEventBus.get(BookTagSyncEvent::class.java).observe(this, MeshStoreFilmObserver(this, 0))
        LiveEventBus.get(BookTagEvent2::class.java).observe(this, MeshBookStoreObserver(this, 0))

    }

    override fun onInitViewClick() {
        viewBinding.tvBack.click { navigateBack() }
        viewBinding.llDownload.click {
            // The same connectivity guard opens each bulk action: with no network it shows the tip
            // (if the string resolves) and returns before the dialog is touched.
            if (!NetUtils.isConnected()) {
                val tip = DimenUtils.getString(R.string.plank_network_error)
                if (tip != null) {
                    ToastManager.getInstance().showToast(0, tip)
                }
                return@click
            }
            // Only the books matched by filterBooks with the isTxtBook predicate are offered for
            // caching, not the whole selection.
            MeshBookStoreOption.confirmCache(dialog, viewModel.filterBooks { it.isTxtBook })
        }
        // Login is checked once, when click handlers are set up, so this button's visibility is
        // not re-evaluated if login state changes while the screen is open.
        if (AppServices.getUserCenterService().isLogin()) {
            viewBinding.llYiDong.show()
            viewBinding.llYiDong.click {
                if (!NetUtils.isConnected()) {
                    val tip = DimenUtils.getString(R.string.plank_network_error)
                    if (tip != null) {
                        ToastManager.getInstance().showToast(0, tip)
                    }
                    return@click
                }
                // A group id is sent only when exactly one group and no single books are selected.
                // For example, selecting group "12" alone sends "12". Any selected book, or zero
                // or several groups, sends "0".
                val groupId =
                    if (viewModel.selectGroupMap.size == 1 && viewModel.bookMap.isEmpty()) {
                        viewModel.selectGroupMap.keys.firstOrNull() ?: ""
                    } else "0"
                // The success callback clears both selection maps before reloading, so the rebuilt
                // rows come back unselected.
                dialog.downloadBooks(viewModel.getBookUuids(), groupId) {
                    AppServices.getMeshBookService().onlyRefreshUI()
                    ToastManager.getInstance().showToast(0, i0_2.d("操作成功"))
                    viewModel.selectGroupMap.clear()
                    viewModel.bookMap.clear()
                    loadHelper.refresh(false)
                }
            }
        } else {
            viewBinding.llYiDong.hide()
        }
        viewBinding.llDelBook.click {
            if (!NetUtils.isConnected()) {
                val tip = DimenUtils.getString(R.string.plank_network_error)
                if (tip != null) {
                    ToastManager.getInstance().showToast(0, tip)
                }
                return@click
            }
            // The dialog is told not to refresh itself because this callback already refreshes the
            // service UI and reloads the list. Unlike the downloadBooks path, no success toast is
            // shown.
            dialog.removeFromCollection(viewModel.getBookUuids(),refresh = false) {
                AppServices.getMeshBookService().onlyRefreshUI()
                viewModel.bookMap.clear()
                viewModel.selectGroupMap.clear()
                loadHelper.refresh(false)
            }
        }
        viewBinding.tvSelectAll.click {
            val datas: MutableList<Any>? = adapter.data
            // Select-all acts as a toggle. When the selected groups plus books differ from
            // bookCount, everything currently in the adapter is selected; otherwise both maps are
            // cleared. For example, with bookCount 5, selecting 2 groups and 2 books gives 4, so
            // all are selected; 2 groups and 3 books gives 5, so all are cleared.
            if (viewModel.bookCount != viewModel.selectGroupMap.size + viewModel.bookMap.size()) {
                if (datas != null) {
                    for (bookData in datas) {
                        // In wall display each adapter row is a MeshStoreWallItem holding up to
                        // three cells (one, two, three), any of which may be null. In list display
                        // each row is a single BookShelfData.
                        if (viewModel.displayType.isBookWallDisplay()) {
                            if (bookData is MeshStoreWallItem) {
                                bookData.one?.let {
                                    if (it.isGroup) {
                                        viewModel.setGroupSelected(it.groupId, true)
                                    } else {
                                        viewModel.setBookSelected(it, true)
                                    }
                                }
                                bookData.two?.let {
                                    if (it.isGroup) {
                                        viewModel.setGroupSelected(it.groupId, true)
                                    } else {
                                        viewModel.setBookSelected(it, true)
                                    }
                                }
                                bookData.three?.let {
                                    if (it.isGroup) {
                                        viewModel.setGroupSelected(it.groupId, true)
                                    } else {
                                        viewModel.setBookSelected(it, true)
                                    }
                                }

                            }
                        } else {
                            if (bookData is BookShelfData) {
                                if (bookData.isGroup) {
                                    viewModel.setGroupSelected(bookData.groupId, true)
                                } else {
                                    viewModel.setBookSelected(bookData, true)
                                }
                            }
                        }
                    }
                }
            } else {
                viewModel.selectGroupMap.clear()
                viewModel.bookMap.clear()

            }
            // RecyclerView throws if notified while it is computing a layout, so the redraw is
            // skipped in that case and the selection only shows on the next bind.
            if (!viewBinding.rvItems.isComputingLayout) {
                adapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * These hooks hand the base class the binding's root, list and refresh layout it drives.
     */
    override fun getRootView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * Each row class is mapped to its provider, so the adapter picks wall or list rendering from
     * the item type the view model returns.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookShelfData::class.java,BookShelfMultiProvider(this))
        adapter.register(MeshStoreWallItem::class.java, MeshManagerWallProvider(this))
    }

    override fun onLazyInitRefreshManager() {
        val helper = loadHelper
        helper.setRefreshAction {
            // Runs on the main scope. Load-more is finished before the result is inspected. An
            // empty result shows the default empty state without passing the list to the adapter.
            lifecycleScope.mainScope {
                updateEmptyState()
                val list = viewModel.loadAllItems()
                helper.finishLoadMore(0)
                if (list.isEmpty()) {
                    showLoadSirEmptyDefault()
                } else {
                    adapter.refresh(list)
                    showLoadSirSuccess()
                }
            }
        }
    }


    /**
     * Reloads on every resume so changes made on other screens appear when the user returns.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.mainScope {
            loadHelper.refresh(autoRefresh = false)
        }
    }

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Performs the same steps as the downloadBooks callback as a reusable function object: refresh
     * the service UI, show the success toast, clear both selections, then reload.
     */
    class OperationSuccessAction(private val manager: FragmentMeshBookStoreManager) :
        () -> Unit {

        override fun invoke() {
            AppServices.getMeshBookService().onlyRefreshUI()
            ToastManager.getInstance().showToast(0, i0_2.d("操作成功"))
            manager.viewModel.bookMap.clear()
            manager.viewModel.selectGroupMap.clear()
            manager.loadHelper.refresh(false)

        }

    }

    /**
     * Clears the selections and reloads without a toast. Clearing both maps before refresh(false)
     * is what matters; their order has no effect.
     */
    class RefreshAction(private val manager: FragmentMeshBookStoreManager) :
        () -> Unit {

        override fun invoke() {
            AppServices.getMeshBookService().onlyRefreshUI()
            manager.viewModel.selectGroupMap.clear()
            manager.viewModel.bookMap.clear()
            manager.loadHelper.refresh(false)

        }

    }

    /**
     * Does the same work as RefreshAction: refresh the service UI, clear both selection maps, then
     * reload the list.
     */
    class ReloadAction(private val manager: FragmentMeshBookStoreManager) :
        () -> Unit {

        override fun invoke() {
            AppServices.getMeshBookService().onlyRefreshUI()
            manager.viewModel.selectGroupMap.clear()
            manager.viewModel.bookMap.clear()
            manager.loadHelper.refresh(false)

        }

    }

    /**
     * Also matches RefreshAction; only the order in which the two maps are cleared differs.
     */
    class ResetAction(private val manager: FragmentMeshBookStoreManager) :
        () -> Unit {

        override fun invoke() {
            AppServices.getMeshBookService().onlyRefreshUI()
            manager.viewModel.bookMap.clear()
            manager.viewModel.selectGroupMap.clear()
            manager.loadHelper.refresh(false)
        }

    }

    /**
     * Leaving the screen triggers the service's refresh(), whereas the actions above only call
     * onlyRefreshUI.
     */
    override fun onStop() {
        super.onStop()
        AppServices.getMeshBookService().refresh()
    }
}
