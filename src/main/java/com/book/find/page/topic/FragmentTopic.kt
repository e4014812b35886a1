package com.book.find.page.topic

import app.util2.AppServices
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import text.StringUtils
import com.book.find.page.BookFindViewModel
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.perform
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.converter.DefaultConverters
import com.dorvilin.base.rxhttp.parse.AbstractParser
import com.dorvilin.base.rxhttp.parse.RequestParsers
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.BookTopicListData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy
import http.request.HttpMethod
import http.request.PostRequest

class FragmentTopic : FragmentRefreshList() {

    /**
     * The binding is inflated through layoutInflater, and getRootView returns its root.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    private val viewModel by activityViewModels<BookFindViewModel>()

    override fun initEvent() {
        perform {
            // Each emission of newFlow runs the user condition check with SendTopicRouteAction
            // before the send-topic route.
            viewModel.newFlow.collect {
                AppServices.getUserCenterService().checkUserCondition(this@FragmentTopic, SendTopicRouteAction)
            }
        }
    }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any?>) {
        adapter.register(BookTopicListData::class.java, TopicItemProvider())
    }

    override fun onLazyInitRefreshManager() {
        val loadMoreController = getLoadHelper()
        loadMoreController.refreshAction = {
            lifecycleScope.tryLaunch {
                updateEmptyState()
                // 获取列表
                val url = ApiConfig.getBaseUrl() + "v1/says/topic_top"
                val param = PostRequest(url, HttpMethod.POST)
                // A fresh UUID tag is set on each refresh request.
                param.tag = StringUtils.UUID()
                param.addParam("perpage", 7, false)
                val request = param.addParam("page", 1, false).setCacheTimeout(-1)
                val parser = object : AbstractParser<BookTopicListData>() {}
                parser.setDefaultConverter(DefaultConverters.DEFAULT)
                val result = RequestParsers.toAwait(request, parser).awaitOrNull { }
                // A failed or unparsable request yields null from awaitOrNull, which shows the
                // same empty state as an empty topic list.
                if (result != null) {
                    if (!result.topicList.isNullOrEmpty()) {
                        // Display data success.
                        val items = Items()
                        // The whole response goes in as one item rendered by TopicItemProvider,
                        // not one row per topic, so the list holds at most one entry.
                        items.add(result)
                        adapter.refresh(items)
                        showLoadSirSuccess()
                        // Refresh always asks for page 1 with perpage 7 and never pages further,
                        // so load-more is closed right after a successful refresh.
                        loadMoreController.finishLoadMore(0)
                    } else {
                        showLoadSirEmptyDefault()
                    }
                } else {
                    showLoadSirEmptyDefault()
                }
            }
        }
        // The empty state is shown until refreshAction first runs and replaces it with the list.
        showLoadSirEmptyDefault()
    }
}
