/*
 * Shows the shelf's books as a paged, pull-to-refresh list of rows so the user can pick some, then
 * hands the picks back to the calling activity. Each page is fetched 30 entries at a time from the
 * mesh book service and has its group fields reset. Groups are then expanded into their books, and
 * the books are packed three to a MeshStoreWallItem row for the adapter. Selection lives in
 * SelectFromStoreViewModel.selectedBooks, which parseArguments seeds from an "ids" argument and
 * the row provider shares. Confirming returns the selected bookUUIDs as the "ids" extra with
 * RESULT_OK.
 */
package com.frame.book.page.meshstore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.util.ContextUtils
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.launchInScope
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.databinding.BookFragmentSelectFromMeshStoreBinding
import com.frame.book.page.meshstore.provider.MeshStoreSelectWallProvider
import com.frame.book.page.meshstore.provider.MeshStoreWallItem
import com.frame.book.page.meshstore.viewmodel.SelectFromStoreViewModel
import com.frame.book.page.meshstore.viewmodel.initSelectBooks
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util2.AppServices
import viewext.click
import text.StringUtils

@Route(path = "/book/FragmentMeshStoreSelect")
class FragmentSelectFromMeshStore : FragmentRefreshList() {

    /**
     * getContentView, getRecyclerView and getRefreshLayout all read from this one binding, so they
     * refer to the same inflated layout.
     */
    private val viewBinding by FragmentBindingLazy(BookFragmentSelectFromMeshStoreBinding::class) { layoutInflater }

    /**
     * The same instance is passed to the row provider, so taps in rows and the confirm button work
     * on one selectedBooks map.
     */
    private val viewModel by viewModels<SelectFromStoreViewModel>()

    override fun onInitViewClick() {
        viewBinding.rbOk.click {
            val activity = activity
            val intent = Intent()
            // Selected books with UUIDs a and b give "a,b"; with nothing selected this is empty
            // and no "ids" extra is put.
            val ids = viewModel.selectedBooks.values.map { it.bookUUID }.joinToString(",")
            if (StringUtils.isNotEmpty("ids") && StringUtils.isNotEmpty(ids)) {
                intent.putExtra("ids", ids)
            }
            // The result is set and the activity finished only while the host activity is present
            // and alive; otherwise the tap has no effect.
            if (activity != null && ContextUtils.isActivityAlive(activity)) {
                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.book_my_bookshelf
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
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

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // The provider gets the view model so each row can read and change the selection.
        adapter.register(MeshStoreWallItem::class.java, MeshStoreSelectWallProvider(viewModel))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            // Offline, this shows the default error page without fetching. Online, it resets to
            // page 1 and replaces the whole list, but an empty first page only shows the empty
            // state and leaves the adapter untouched.
            setRefreshAction {
                if (NetUtils.isConnected()) {
                    lifecycleScope.launchInScope {
                        updateEmptyState()
                        pageIndex = 1
                        val data = fetchBooksPage(pageIndex)
                        if (data.isNotEmpty()) {
                            adapter.refresh(buildWallItems(data))
                            // The count passed is of shelf entries fetched, before groups are
                            // expanded and books packed into rows.
                            finishRefresh(data.size)
                            showLoadSirSuccess()
                        } else {
                            showLoadSirEmptyDefault()
                        }
                    }
                } else {
                    showLoadSirErrorDefault()
                }
            }
            // Load-more advances pageIndex before fetching, and an empty page reports 0. Offline,
            // it goes through finishLoadMoreFailed without having advanced the page.
            setLoadMoreAction {
                if (NetUtils.isConnected()) {
                    lifecycleScope.launchInScope {
                        incrementPageIndex()
                        val data = fetchBooksPage(pageIndex)
                        if (data.isNotEmpty()) {
                            adapter.addAll(buildWallItems(data))
                            finishLoadMore(data.size)
                        } else {
                            finishLoadMore(0)
                        }
                    }
                } else {
                    finishLoadMoreFailed()
                }
            }
        }
    }

    override fun parseArguments(bundle: Bundle?) {
        //需要恢复已选择的
        bundle?.also {
            if (it.containsKey("ids")) {
                // A key present with a null value is passed on as "".
                lifecycleScope.launchInScope { viewModel.initSelectBooks(it.getString("ids") ?: "") }
            }
        }
    }

    /**
     * The current display type is used for every page, and a null result counts as an empty page.
     */
    private suspend fun fetchBooksPage(page: Int): ArrayList<BookShelfData> {
        return arrayListOf<BookShelfData>().also {
            it.addAll(AppServices.getMeshBookService().findBooksUseDefault(
                    page, 30, PlankCacheConfig.getDisplayType()) ?: emptyList())
            // Every fetched entry is given groupId "0" and a null groupName before it is shown.
            it.forEach { book ->
                book.groupId = "0"
                book.groupName = null
            }
        }
    }

    // Flattens groups into single books and packs them three per wall row
    private fun buildWallItems(data: List<BookShelfData>): Items = Items().apply {
        // A group entry is replaced by the books in its groupBookList, in order; a group whose
        // list is null adds nothing, and the group itself is never added.
        val flattenData = arrayListOf<BookShelfData>().also {
            for (item in data) {
                if (item.isGroup) {
                    item.groupBookList?.also { group ->
                        group.forEach { book -> it.add(book) }
                    }
                } else {
                    it.add(item)
                }
            }
        }
        // For example, 7 books give rows [1,2,3], [4,5,6] and [7], and the last row leaves two and
        // three unset.
        var index = 0
        while (index < flattenData.size) {
            MeshStoreWallItem(flattenData[index++]).also { wall ->
                if (index < flattenData.size) wall.two = flattenData[index++]
                if (index < flattenData.size) wall.three = flattenData[index++]
                add(wall)
            }
        }
    }
}

/**
 * Ends a load-more that asked for nothing (no network) as failed and retryable; onLoadError rolls back a
 * page the caller had advanced, which here it had not.
 */
private fun LoadMoreController.finishLoadMoreFailed() {
    // With pageIndex 3, this moves it to 4 so that the rollback in onLoadError lands back on 3 and
    // a retry asks for page 4 again.
    incrementPageIndex()
    onLoadError()
}
