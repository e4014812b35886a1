/*
 * A routed fragment that shows one subject as a header item above a paged list of its articles,
 * built on the refresh-list base class. That base class takes the root, list and refresh views
 * from this fragment and lets it register one item provider per item class. Refresh sets the page
 * back to 1 and replaces the list with the subject and its first page. Load-more moves to the next
 * page and appends to the list.
 */
package com.book.find.page.column

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.bean.ColumnArticle
import com.book.find.bean.ColumnData
import com.book.find.databinding.FindFragmentColumnDetailBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.tryAwait
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy
import app.util2.AppServices
import statusbar.StatusBarStyle
import app.util3.ViewUtils
import com.frame.plank.widget.ui.FragmentCommon

@Route(path = "/find/FragmentColumnDetail")
class FragmentFindSubjectDetail : FragmentRefreshList() {

    private val viewBinding by FragmentBindingLazy(FindFragmentColumnDetailBinding::class) {
        layoutInflater
    }

    /**
     * Falls back to an empty string when no "id" argument is given. The same value is sent as
     * columnId on every request and passed on to the send-article page.
     */
    private val subjectId by lazy { arguments?.getString("id").orEmpty() }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * Rows are matched to providers by class, so the subject header and the articles can share one
     * adapter.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register<ColumnData>(SubjectDetailHeaderProvider(this))
        adapter.register<ColumnArticle>(SubjectArticleProvider(commonActivity))
    }

    override fun onViewReady() {
        super.onViewReady()
        StatusBarStyle(requireActivity()).apply { attachView(viewBinding.viewEmpty) }.apply()
    }

    override fun onInitViewClick() {
        ViewUtils.setDelayedClickListener(viewBinding.ivBack) {
            requireActivity().finish()
        }
        // Starting fully transparent at zero scale lets the animation below pop the action button
        // in each time click setup runs.
        viewBinding.llAction.run {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
        }
        viewBinding.llAction.animate().alpha(1f).scaleX(1f).scaleY(1f).start()
        ViewUtils.setDelayedClickListener(viewBinding.llAction) {
            // Opens the send-article page once the user center allows it
            AppServices.getUserCenterService().doLoginAction(this, false, null, {
                p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/fragment_send_subject_article", Int.MIN_VALUE, "KEY_EXTRA")
                    .also { it.putString("id", subjectId) }
                    // A published article comes back with the success marker and reloads the list.
                    .navigateAsync(requireActivity(), ColumnEventAdapter(this))
            })
        }
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            // The job is kept on loadHelper, next to loadMoreJob, so the helper holds both running
            // loads.
            loadHelper.refreshJob = lifecycleScope.tryLaunch {
                FragmentCommon.showNetworkErrorToast()
                updateEmptyState()
                // The page is reset before the request, so the first load-more after a refresh
                // asks for page 2.
                loadHelper.pageIndex = 1
                val result = FindApi.getSubjectArticleList(
                    pageIndex = loadHelper.pageIndex,
                    columnId = subjectId,
                ).tryAwait(
                    onError = { showLoadSirErrorDefault() }
                )
                // tryAwait gives null on failure after onError has shown the error state, so the
                // current list stays unchanged.
                result?.let {
                    val items = Items().apply {
                        add(it.subject)
                        addAll(it.data)
                    }
                    adapter.refresh(items)
                    // Only the article count is passed, so the header row doesn't count toward the
                    // page size.
                    loadHelper.finishLoadMore(it.data.size)
                    showLoadSirSuccess()
                }
            }
        }
        loadHelper.setLoadMoreAction {
            loadHelper.loadMoreJob = lifecycleScope.tryLaunch {
                // The page is raised before the request: after a refresh at page 1, this call
                // fetches page 2.
                loadHelper.incrementPageIndex()
                val result = FindApi.getSubjectArticleList(
                    pageIndex = loadHelper.pageIndex,
                    columnId = subjectId,
                ).tryAwait(
                    onError = { loadHelper.onLoadError() }
                )
                result?.let {
                    // Only articles are appended, so the header stays the single first row.
                    adapter.addAll(it.data)
                    loadHelper.finishLoadMore(it.data.size)
                }
            }
        }
    }

}
