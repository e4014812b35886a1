/*
 * Shows the books of one shelf group in a paged, pull-to-refresh list and lets the user select
 * books in bulk and pass them to MeshBookStoreOption actions. The group id and name arrive as
 * arguments and are stored in the view model, whose loadData is driven page by page by the base
 * class's loadHelper. Selection lives in viewModel.bookShelfMap, keyed by book UUID and shared
 * with both item providers, so the edit toggle, the bottom-menu actions and the refresh callbacks
 * all read or clear the same map. updateEditMode switches the header and bottom menu according to
 * viewModel.isFirstTab().
 */
package com.frame.book.page.meshstore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.page.recommend.ObserverDispatcher
import com.book.find.page.recommend.RecommendObserver
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.databinding.BookFragmentMeshStoreGroupDetailBinding
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.page.meshstore.provider.MeshStoreGroupDetailTrainProvider
import com.frame.book.page.meshstore.provider.MeshStoreGroupDetailWallItem
import com.frame.book.page.meshstore.provider.MeshStoreGroupDetailWallProvider
import com.frame.book.page.meshstore.viewmodel.MeshStoreGroupDetailViewModel
import com.frame.plank.bean.BookShelfData
import flags.ReaderFlags
import com.frame.plank.refresh.FragmentRefreshList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util.DimenUtils
import app.util.ToastManager
import app.event.BookGroupTagEvent
import app.event.BookTagEvent
import app.event.BookTagEvent2
import app.event.BookTagSyncEvent
import viewext.hide
import viewext.click
import viewext.show
import statusbar.StatusBarStyle
import kotlin.jvm.internal.Ref
import app.util2.AppServices
import viewbinding.FragmentBindingLazy

/**
 * 描述：分组详情页面
 */
@Route(path = "/book/FragmentMeshStoreGroupDetail")
class FragmentMeshStoreGroupDetail : FragmentRefreshList() {
    val binding by FragmentBindingLazy(BookFragmentMeshStoreGroupDetailBinding::class) { layoutInflater }
    /**
     * Scoped to this fragment's own viewModelStore with the default factory, so selection and
     * paging state last as long as this fragment and are not shared with the activity.
     */
    val viewModel by createViewModelLazy(MeshStoreGroupDetailViewModel::class, { this.viewModelStore }) {
        defaultViewModelProviderFactory
    }
    /**
     * Created on first use, so the option dialog is built only when a bottom-menu action runs.
     */
    val bottomDialog by lazy { MeshBookStoreOption(this) }
    override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh
    override fun getRootView(): View = binding.root
    override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

    override fun onViewReady() {
        super.onViewReady()
        // updateEditMode runs once here so the header and bottom menu match the view model's
        // starting tab before any click.
        StatusBarStyle.setStatusBarView(this, binding.viewEmpty)
        updateEditMode()
    }

    /**
     * Missing arguments fall back to empty strings, so groupUUID and the title are never null. The
     * title is posted rather than set, so it reaches observers asynchronously.
     */
    override fun readArguments(bundle: Bundle?) {
        //保存参数
        viewModel.groupUUID = bundle?.getString("groupId", "") ?: ""
        viewModel.titleLazy.value.postValue(bundle?.getString("groupName", "") ?: "")
    }

    /**
     * Items are dispatched by class: wall rows hold up to three books, list rows are single
     * BookShelfData. Both providers get the same bookShelfMap, so a change to the selection shows
     * after the next rebind.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.run {
            run {
                val binder = MeshStoreGroupDetailWallProvider(this@FragmentMeshStoreGroupDetail, viewModel.bookShelfMap)
                register(MeshStoreGroupDetailWallItem::class.java, binder)
            }
            run {
                val binder = MeshStoreGroupDetailTrainProvider(this@FragmentMeshStoreGroupDetail, viewModel.bookShelfMap)
                register(BookShelfData::class.java, binder)
            }
        }
    }

    override fun initViews() {
        loadHelper.run {
            // Paging is driven only by the two actions below.
            autoLoadEnabled = false
            // A refresh restarts at page 1 and updates the empty state before the request; load
            // more advances pageIndex first, so after a refresh the first load-more asks for page
            // 2.
            setRefreshAction {
                pageIndex = 1
                updateEmptyState()
                viewModel.loadData(pageIndex)
            }
            setLoadMoreAction {
                incrementPageIndex()
                viewModel.loadData(pageIndex)
            }
        }
    }

    override fun onInitEvent() {
        // All observers are bound to this fragment's lifecycle, so they stop receiving view-model
        // data and bus events once it is destroyed.
        viewModel.firstListData.observe(this, MeshStoreGroupListObserver(this))
        viewModel.secondListData.observe(this, ObserverDispatcher(this, 1))
        viewModel.titleData.observe(this, RecommendObserver(this, 1))
        LiveEventBus.get(BookTagEvent::class.java).observe(this, MeshStoreEventObserver(this, 0))
        LiveEventBus.get(BookTagSyncEvent::class.java).observe(this, MeshStoreNavigationObserver(this, 0))
        LiveEventBus.get(BookGroupTagEvent::class.java).observe(this, MeshStoreTabObserver(this, 0))
        LiveEventBus.get(BookTagEvent2::class.java).observe(this, MultiCaseObserver(this, 0))
    }

    override fun onInitViewClick() {
        binding.ivBack.click { navigateBack() }
        binding.tvEdit.click {
            // In the isFirstTab() mode this button toggles select-all: pendingRefresh true means
            // the next tap clears the map, false means it fills it. Example in wall display: two
            // rows, the first with one, two and three, the second with only one, give four map
            // entries. Equal UUIDs overwrite each other, so each book is stored once.
            if (viewModel.isFirstTab()) {
                if (viewModel.pendingRefresh) {
                    viewModel.pendingRefresh = !viewModel.pendingRefresh
                    viewModel.bookShelfMap.clear()
                } else {
                    viewModel.pendingRefresh = !viewModel.pendingRefresh
                    adapter.data?.forEach {
                        if (viewModel.displayType.isBookWallDisplay()) {
                            if (it is MeshStoreGroupDetailWallItem) {
                                it.one?.let { data -> viewModel.bookShelfMap.put(data.bookUUID, data) }
                                it.two?.let { data -> viewModel.bookShelfMap.put(data.bookUUID, data) }
                                it.three?.let { data -> viewModel.bookShelfMap.put(data.bookUUID, data) }
                            }
                        } else {
                            if (it is BookShelfData) {
                                viewModel.bookShelfMap.put(it.bookUUID, it)
                            }
                        }
                    }
                }
                // Notifying the adapter while the RecyclerView is computing a layout raises an
                // IllegalStateException, so the redraw is skipped in that case.
                if (binding.rvItems.isComputingLayout.not()) {
                    adapter.notifyDataSetChanged()
                }
            } else {
                val listRes: Array<String>
                // A group with id "0" or titled "默认分组" gets only the first menu entry; every other
                // group gets three.
                if (viewModel.groupUUID == "0" || viewModel.titleData.value == "默认分组") {
                    listRes = arrayOf(
                        i0_2.d("批量管理"),
                    )
                } else {
                    listRes = arrayOf(
                        i0_2.d("批量管理"),
                        i0_2.d("重命名分组"),
                        i0_2.d("解散分组"),
                    )
                }

                // An empty holder handed to GroupMenuListener together with this fragment.
                val popupRef = Ref.ObjectRef<Any>()
                XPopup.Builder(activity)
                    .isDarkTheme(ReaderFlags.isDarkTheme())
                    .atView(binding.tvEdit)
                    .asAttachList(listRes, null, GroupMenuListener(popupRef, this))
                    .show()
            }
        }
        binding.tvBack.click {
            // Resets the view model to tab 0 and reapplies the header and bottom menu for it.
            viewModel.currentTab = 0
            updateEditMode()
        }
        binding.llYiDong.click {
            // Sends the selected non-null UUIDs with the current group id. On success the shelf
            // redraws, the selection is cleared and the list reloads.
            bottomDialog.downloadBooks(collectBookUUIDs(this), viewModel.groupUUID, {
                AppServices.getMeshBookService().onlyRefreshUI()
                ToastManager.getInstance().showToast(0, "操作成功")
                viewModel.bookShelfMap.clear()
                loadHelper.refresh(false)
            })
        }
        binding.llDelBook.click {
            // Removal is offered only with a connection; otherwise the network error string is
            // shown, or nothing if it resolves to null.
            if (!NetUtils.isConnected()) {
                val message = DimenUtils.getString(com.frame.plank.R.string.plank_network_error)
                if (message != null) {
                    ToastManager.getInstance().showToast(0, message)
                }
            } else {
                bottomDialog.removeFromCollection(collectBookUUIDs(this), false, {
                    AppServices.getMeshBookService().onlyRefreshUI()
                    viewModel.bookShelfMap.clear()
                    loadHelper.refresh(false)
                })
            }
        }
        binding.llDownload.click {
            // Unlike the two actions above, this passes whole BookShelfData objects, not UUIDs.
            MeshBookStoreOption.confirmCache(bottomDialog, getSelectedBooks())
        }
    }

    override fun onStop() {
        super.onStop()
        // Refreshes the shared book service every time the fragment stops.
        AppServices.getMeshBookService().refresh()
    }

    /**
     * Reads the map by index from 0 to size - 1 and skips null values, so the result is in map
     * order, not list order.
     */
    fun getSelectedBooks(): ArrayList<BookShelfData> {
        val list = ArrayList<BookShelfData>()
        repeat(viewModel.bookShelfMap.size()) {
            viewModel.bookShelfMap.valueAt(it)?.let { item ->
                list.add(item)
            }
        }
        return list
    }

    fun updateEditMode() {
        val isManage = viewModel.isFirstTab()
        if (isManage) {
            binding.llBottomMenu.show()
            binding.ivBack.hide()
            binding.tvBack.show()
            binding.tvEdit.text = getString(R.string.book_quanxuan)
        } else {
            binding.llBottomMenu.hide()
            binding.ivBack.show()
            binding.tvBack.hide()
            binding.tvEdit.text = getString(R.string.book_bianji)
        }
        // Rebinds rows so the providers redraw for the new mode; an empty adapter needs no redraw.
        if (adapter.isEmpty().not()) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        // 选中书籍中非空的 UUID
        private fun collectBookUUIDs(detail: FragmentMeshStoreGroupDetail): ArrayList<String> {
            val list = ArrayList<String>()
            detail.getSelectedBooks().forEach { data ->
                data.bookUUID?.let { list.add(it) }
            }
            return list
        }
    }
    /** After a book of this group is pinned: the shelf redraws, the selection is cleared, the list reloads. */
    class ClearSelectionRefresh(private val detail: FragmentMeshStoreGroupDetail) : () -> Unit {
        /**
         * The selection is cleared before the reload, so the reloaded rows bind against an empty
         * map. This is the same sequence as the callbacks passed for the two bottom-menu actions
         * above.
         */
        override fun invoke() {
            AppServices.getMeshBookService().onlyRefreshUI()
            detail.viewModel.bookShelfMap.clear()
            detail.loadHelper.refresh(false)
        }
    }

    /** After a book is unpinned: as [ClearSelectionRefresh], with a success toast. */
    class SetSuccessRefresh(private val detail: FragmentMeshStoreGroupDetail) : () -> Unit {
        override fun invoke() {
            // The toast comes first, then the same redraw, clear and reload as
            // ClearSelectionRefresh.
            ToastManager.getInstance().showToast(0, i0_2.d("操作成功"))
            ClearSelectionRefresh(detail).invoke()
        }
    }

    /** After a book is moved to another group: it leaves this list, which reloads. */
    class ResetListRefresh(private val detail: FragmentMeshStoreGroupDetail) : () -> Unit {
        override fun invoke() {
            // Behaves exactly like ClearSelectionRefresh.
            ClearSelectionRefresh(detail).invoke()
        }
    }
}
