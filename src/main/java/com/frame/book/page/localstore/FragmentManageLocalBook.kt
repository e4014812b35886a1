/*
 * Lets the user check local books and delete them in bulk. The list is built once from
 * LocalBookFiles in setupViews and shown through a MultiTypeAdapter. Each row's checkbox, the
 * title-bar action that checks every row and the delete button all read or write the isChecked
 * flags in adapter.data, and updateCheckedCount keeps the counter in step with them. Deletions are
 * only recorded in a flag. The bookshelf service is refreshed once, when the page stops.
 */
package com.frame.book.page.localstore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.bean.LocalBookCheckableBean
import com.frame.book.databinding.BookFragmentManageLocalBookBinding
import com.frame.book.page.localstore.provider.ManageLocalBookProvider
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import dialogs.showConfirmDialog
import app.util.ToastManager
import viewbinding.FragmentBindingLazy

@Route(path = "/book/FragmentManagerLocalBook")
class FragmentManageLocalBook : FragmentCommon() {
    // Set once books were deleted, so the bookshelf is refreshed when the page stops
    private var hasDeletions = false

    val viewBinding by FragmentBindingLazy(BookFragmentManageLocalBookBinding::class) { layoutInflater }

    /**
     * This is lazy so that it is first built in setupViews, after onSelectionChanged has been
     * initialised; an eager initializer here would read that property while it is still null.
     */
    val adapter by lazy {
        MultiTypeAdapter<LocalBookCheckableBean>().apply {
            register(LocalBookCheckableBean::class.java, ManageLocalBookProvider(onSelectionChanged))
        }
    }

    /**
     * Called by the row provider whenever a row's check state changes, so the counter follows
     * every toggle.
     */
    private val onSelectionChanged: (LocalBookCheckableBean, Int) -> Unit = { _, _ ->
        updateCheckedCount()
    }

    override fun setupViews() {
        super.setupViews()
        // The title-bar action checks every row in place. It then redraws the whole list, because
        // all rows may have changed.
        getCommonActivity().simpleTitleBar?.addTextView(i0_2.d(i0_2.d("全选"))) {
            for (item in adapter.data) {
                item.isChecked = true
            }
            adapter.notifyDataSetChanged()
            updateCheckedCount()
        }

        viewBinding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvBooks.adapter = adapter

        // The books are read once per view setup, so files added elsewhere show up only when the
        // page is rebuilt.
        val localBooks = LocalBookFiles.loadLocalBooks()
        val data = localBooks.map { LocalBookCheckableBean(it) }
        adapter.refresh(data)

        // An empty list switches the load-state view to the empty page instead of an empty
        // RecyclerView.
        if (adapter.data.isNotEmpty()) {
            showLoadSirSuccess()
        } else {
            showLoadSirEmptyDefault()
        }
    }

    override fun getLoadSirView(): Any {
        return viewBinding.content
    }

    override fun getTitleBarText(): String {
        return i0_2.d("批量管理")
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * The count is recomputed from the data on each call rather than kept as a running total, so
     * it cannot drift from the flags.
     */
    private fun updateCheckedCount() {
        val count = adapter.data.count { it.isChecked }
        viewBinding.tvCheckCount.text = i0_2.d("已选 $count 本")
    }

    override fun onInitViewClick() {
        viewBinding.btnDelete.click {
            val selectedCount = adapter.data.count { it.isChecked }
            if (selectedCount == 0) {
                ToastManager.getInstance().showToast(0, i0_2.d("请选择文件"))
            } else {
                showConfirmDialog {
                    message = i0_2.d("确定删除已选中书籍？")
                    // The selection is counted again when the dialog is confirmed, and nothing is
                    // deleted if it is zero.
                    onConfirmCallback = {
                        val selectedByCount = adapter.data.count { it.isChecked }
                        if (selectedByCount > 0) {
                            hasDeletions = true
                            // Rows are removed through the iterator so the list can shrink while
                            // it is walked. Removing from adapter.data directly inside the loop
                            // would break the iteration.
                            val iterator = adapter.data.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item.isChecked) {
                                    // The file is deleted by the book's name before its row is
                                    // dropped.
                                    LocalBookFiles.deleteBook(item.book.name)
                                    iterator.remove()
                                }
                            }
                            adapter.notifyDataSetChanged()
                            ToastManager.getInstance().showIconToast(i0_2.d("删除成功"))
                            updateCheckedCount()
                            if (adapter.data.isNotEmpty()) {
                                showLoadSirSuccess()
                            } else {
                                showLoadSirEmptyDefault()
                            }
                            hasDeletions = true
                        }
                    }
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * The shelf is refreshed at most once per stop, however many deletions were made.
     */
    override fun onStop() {
        super.onStop()
        if (hasDeletions) {
            AppServices.getMeshBookService().refresh()
        }
    }
}
