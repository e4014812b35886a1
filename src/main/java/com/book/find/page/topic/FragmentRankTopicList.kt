/*
 * Shows a ranked, paged list of topics and adds a title-bar text button that leads to topic
 * creation once the user passes a condition check. The base list fragment gets its root view,
 * recycler view and refresh layout from one lazily inflated binding. The refresh and load-more
 * actions share loadHelper.pageIndex and fetch pages of 10 with FindApi.rankTopics: refresh resets
 * the index to 1 and replaces the rows, while load-more advances it and appends.
 */
package com.book.find.page.topic

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.R
import com.book.find.http.FindApi
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R as PlankR
import com.frame.plank.bean.BookTopicData
import com.frame.plank.databinding.PlankFragmentRefreshCardListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.AppServices

/**
 * 话题排行
 */
@Route(path = "/find/FragmentRankTopicList")
class FragmentRankTopicList : FragmentRefreshList()  {
    /**
     * One binding instance backs getRootView, getRecyclerView and getRefreshLayout, so all three
     * refer to the same inflated layout.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshCardListBinding::class) { layoutInflater }

    override fun onInitViewClick() {
        getCommonActivity().getSimpleTitleBar()?.apply {
            // The click lambda only navigates after checkUserCondition invokes its callback for
            // this fragment.
            addTextView(getString(R.string.find_chuangjianhuati),PlankR.color.plank_app_common_color,null){ _ ->
                AppServices.getUserCenterService().checkUserCondition(this@FragmentRankTopicList){
                    // open the "send topic" page inside the generic fragment host
                    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentSendTopic", Int.MIN_VALUE, "KEY_EXTRA")
                        .navigate(getCommonActivity(), null)
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * Pull-to-refresh is turned off here, though the refresh action below is still installed on
     * loadHelper.
     */
    override fun isRefreshEnabled(): Boolean = false

    override fun getTitleBarTextRes(): Int = R.string.find_hot_topic_rank

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView() = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    /**
     * Each BookTopicData item in the adapter is drawn by TopicItemInfoProvider; other item types
     * are not registered here.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookTopicData::class.java,TopicItemInfoProvider())
    }

    override fun onLazyInitRefreshManager() {
        val loadHelper = this.loadHelper
        loadHelper.setRefreshAction {
            lifecycleScope.tryLaunch {
                // Refresh always restarts at page 1, so a later load-more first asks for page 2.
                loadHelper.pageIndex = 1
                showLoading("")
                val responseBody = FindApi.rankTopics(loadHelper.pageIndex, 10).await();
                responseBody?.let {
                    // A null or empty topicList leaves the current rows unchanged and skips
                    // finishLoadMore, but refresh is still finished and the loading view
                    // dismissed.
                    if (!it.topicList.isNullOrEmpty()) {
                        adapter.refresh(it.topicList)
                        loadHelper.finishLoadMore(it.topicList?.size)
                    }
                }
                loadHelper.finishRefresh()
                dismissLoading()
            }
        }
        loadHelper.setLoadMoreAction {
            lifecycleScope.tryLaunch {
                loadHelper.incrementPageIndex()
                // The lambda passed to await reports the failure to loadHelper, even though
                // pageIndex has already been advanced.
                val responseBody = FindApi.rankTopics(loadHelper.pageIndex, 10).await {
                    loadHelper.onLoadError()
                };
                responseBody?.let {
                    // New rows are appended after the rows already shown, and their count is
                    // passed to finishLoadMore.
                    adapter.addAll(it.topicList)
                    loadHelper.finishLoadMore(it.topicList?.size)
                }
            }
        }
    }
}
