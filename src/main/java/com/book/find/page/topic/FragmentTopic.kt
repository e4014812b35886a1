/*
 * Shows a list of top topics inside the shared refresh-list screen, and sends the user through a
 * user-condition check whenever the activity-scoped view model's new flow emits. The refresh
 * action fetches the topics and passes the whole response to the adapter as a single item, which
 * is drawn by the provider registered in setupAdapter.
 */
package com.book.find.page.topic

import app.util2.AppServices
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.book.find.page.BookFindViewModel
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.book.find.http.FindApi
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookTopicListData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

class FragmentTopic : FragmentRefreshList() {

    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    /**
     * Scoped to the host activity, so sibling fragments share this same view model and its flow.
     */
    private val viewModel by activityViewModels<BookFindViewModel>()

    override fun onInitEvent() {
        lifecycleScope.tryLaunch {
            viewModel.newFlow.collect {
                // Runs on every emission, whatever its value.
                AppServices.getUserCenterService().checkUserCondition(this@FragmentTopic, SendTopicRouteAction)
            }
        }
    }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Refreshes add the whole response object, so this one provider draws the entire topic
        // list.
        adapter.register(BookTopicListData::class.java, TopicItemProvider())
    }

    override fun onLazyInitRefreshManager() {
        val loadMoreController = loadHelper
        loadMoreController.setRefreshAction {
            lifecycleScope.tryLaunch {
                updateEmptyState()
                // 获取列表
                val result = FindApi.topTopics().awaitOrNull { }
                if (result != null) {
                    // A null or empty topicList only shows the empty state and leaves earlier
                    // adapter items in place.
                    if (!result.topicList.isNullOrEmpty()) {
                        // Display data success.
                        val items = Items()
                        items.add(result)
                        adapter.refresh(items)
                        showLoadSirSuccess()
                        loadMoreController.finishLoadMore(0)
                    } else {
                        showLoadSirEmptyDefault()
                    }
                } else {
                    showLoadSirEmptyDefault()
                }
            }
        }
        // The empty state stays visible until the refresh action succeeds.
        showLoadSirEmptyDefault()
    }
}
