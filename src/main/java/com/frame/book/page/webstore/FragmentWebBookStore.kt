/*
 * Shows the user's saved web books in a three-column grid that can be refreshed and paged, and
 * lets the user pick several books to cache or remove. The title-bar text view starts edit mode,
 * which shows the bottom menu and sets isEdit on WebBookStoreProvider; later taps fill or empty
 * selectedBooks. A refresh first synchronizes the web book service and then loads page 1 with 30
 * books, and each load-more fetches the next page. Any removal sets needRefresh, so onStop asks
 * the mesh book service to refresh. Both the title-bar arrow and the back key leave edit mode
 * first and leave the page only when not editing.
 */
package com.frame.book.page.webstore

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.doOnMainThreadIdle
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentWebBookStoreBinding
import com.frame.plank.bean.WebBookBean
import com.frame.plank.refresh.FragmentRefreshList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import dialogs.showConfirmDialog
import com.google.android.gms.internal.ads.le_2
import app.event.BookTagEvent2
import app.event.SyncEvent
import app.util2.AppServices.getMeshBookService
import app.util2.AppServices.getWebBookService
import viewext.click
import viewext.hide
import viewext.show
import app.util.ToastManager

@Route(path = "/book/FragmentWebBookStore")
class FragmentWebBookStore : FragmentRefreshList() {
    private val viewBinding by viewBindings<BookFragmentWebBookStoreBinding>()
    /**
     * True from the first tap on tvManage until exitEditMode; the text of tvManage, the bottom
     * menu and webBookStoreProvider.isEdit are always switched together with it.
     */
    private var isEditing = false
    /**
     * Assigned in the title bar's onInit callback; exitEditMode only writes to it while editing,
     * and editing can only begin with a tap on this view.
     */
    private lateinit var tvManage: TextView
    /**
     * Keyed by bookId, so picking the same book twice leaves one entry; the download and delete
     * actions read this map, and removals take entries out of it.
     */
    val selectedBooks = HashMap<String, WebBookBean>()
    /**
     * Lazy, so the provider created here is the same one that setupAdapter registers and that edit
     * mode toggles.
     */
    private val webBookStoreProvider by lazy { WebBookStoreProvider(this) }
    /**
     * Set after any removal so that onStop refreshes the mesh book service once the page is no
     * longer visible.
     */
    private var needRefresh = false

    override fun onViewReady() {
        super.onViewReady()
        commonActivity.simpleTitleBar?.binding?.ivBack?.click { exitEditMode() }
        commonActivity.simpleTitleBar?.addTextView(text = i0_2.d("管理"), onInit = { tvManage = it }) {
            // 首次点击进入编辑模式，编辑模式下切换全选
            if (!isEditing) {
                isEditing = true
                tvManage.text = "全选"
                viewBinding.llBottomMenu.show()
                webBookStoreProvider.isEdit = true
                adapter.notifyDataSetChanged()
                return@addTextView
            }
            // Toggles select-all by count: with 12 items and 12 selected it clears the selection,
            // but with 5 of 12 selected it adds all 12 by bookId.
            if (adapter.data.size == selectedBooks.size) {
                selectedBooks.clear()
            } else {
                adapter.data.forEach {
                    if (it is WebBookBean) {
                        selectedBooks[it.bookId] = it
                    }
                }
            }
            // Every row is rebound so the provider redraws the new selection state.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getTitleBarText(): String {
        return i0_2.d("全网搜书")
    }

    override fun onInitEvent() {
        // A sync event only resets the title text.
        LiveEventBus.get(SyncEvent::class.java).observe(this) {
            setTitleBarText(getTitleBarText())
        }
        // Each tag event asks for confirmation and then removes the single book it carries.
        LiveEventBus.get(BookTagEvent2::class.java).observe(this) {
            le_2.l(this) {
                message = i0_2.d("确定要移除收藏吗？")
                onCloseCallback = {
                    lifecycleScope.doOnMainThreadIdle {
                        setLoadingEnabled(false)
                        getWebBookService().removeBook(it.bookId)
                        // The book is also dropped from the selection so a later download or
                        // delete does not include a removed book.
                        selectedBooks.remove(it.bookId)
                        dismissLoading()
                        autoRefresh()
                        needRefresh = true
                    }
                }
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.llDownload.click {
            if (selectedBooks.isEmpty()) {
                ToastManager.getInstance().showToast(0, i0_2.d("请选择书籍"))
                return@click
            }
            // Turns the selection into (bookId, bookName) pairs for the cache confirmation dialog.
            val books = selectedBooks.map { Pair(it.key, it.value.bookName) }
            val cacheContext = CacheContext(this)
            val bookList = books.toMutableList()
            if (bookList.isNotEmpty()) {
                cacheContext.fragment.showConfirmDialog(CacheConfirmAction(cacheContext, null, bookList))
            }
            exitEditMode()
        }
        viewBinding.llDelBook.click { _ ->
            if (selectedBooks.isEmpty()) {
                ToastManager.getInstance().showToast(0, i0_2.d("请选择书籍"))
                return@click
            }
            showConfirmDialog {
                message = "确定要移除收藏吗？"
                onConfirmCallback = {
                    lifecycleScope.doOnMainThreadIdle {
                        setLoadingEnabled(false)
                        // Removes every selected book one by one and only then clears the
                        // selection and refreshes the list.
                        for ((key, _) in selectedBooks) {
                            getWebBookService().removeBook(key)
                        }
                        selectedBooks.clear()
                        dismissLoading()
                        autoRefresh()
                        needRefresh = true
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

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 3)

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
        adapter.register(WebBookBean::class.java, webBookStoreProvider)
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.doOnMainThreadIdle {
                    // The first page is DEFAULT_INDEX + 1, which is 1, and each refresh resets
                    // paging to it.
                    pageIndex = DEFAULT_INDEX + 1
                    updateEmptyState()
                    // 先同步网络书籍，再查询第一页
                    getWebBookService().synchronize()
                    val list = getWebBookService().queryBooks(pageIndex, 30)
                    if (list.isEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        showLoadSirSuccess()
                        adapter.refresh(list)
                        finishLoadMore(list.size)
                    }
                }
            }
            // Advances the page before querying, so after a refresh the first load-more fetches
            // page 2, again 30 books, and appends them.
            setLoadMoreAction {
                incrementPageIndex()
                val newBooks = getWebBookService().queryBooks(pageIndex, 30)
                adapter.addAll(newBooks)
                finishLoadMore(newBooks.size)
            }
        }
    }

    /**
     * Only acts when the list is empty: it ends the refresh indicator and then applies the base
     * empty handling.
     */
    override fun updateEmptyState() {
        if (adapter.isEmpty()) {
            loadHelper.finishRefresh()
            super.updateEmptyState()
        }
    }

    /**
     * Handles back in two steps: the first press only leaves edit mode and rebinds the rows, and
     * the page is left only when the user is not editing.
     */
    private fun exitEditMode() {
        if (isEditing) {
            isEditing = false
            tvManage.text = "管理"
            viewBinding.llBottomMenu.hide()
            webBookStoreProvider.isEdit = false
            adapter.notifyDataSetChanged()
        } else {
            exitPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection is cleared with the view, so a recreated view starts with nothing
        // selected.
        selectedBooks.clear()
    }

    override fun onStop() {
        super.onStop()
        if (needRefresh) {
            getMeshBookService().refresh()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here, and every other key is passed on by returning
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEditMode()
            return true
        }
        return false
    }

    // The page's own names for FragmentCommon's loading lock and back (written nowhere else).
    private fun setLoadingEnabled(cancelable: Boolean) = setLoading(cancelable)
    private fun exitPage() = navigateBack()

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
