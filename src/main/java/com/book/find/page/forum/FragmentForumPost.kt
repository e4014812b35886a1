/*
 * Shows a paged forum post list with four sort tabs and ad banner rows, built on the refresh list
 * base class. The observers set up in onInitEvent feed the list from the view model's LiveData,
 * redraw the ad row on the ad timer and keep the tab selection in step with the sort flow. Tab
 * clicks, refresh and load-more all share loadHelper, whose pageIndex and two jobs carry the
 * paging state.
 */
package com.book.find.page.forum

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.book.find.databinding.FindFragmentForumPostBinding
import com.book.find.page.BookFindViewModel
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.ad.AdBannerData
import com.frame.plank.ad.AdBannerProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.FragmentCommon
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.event.ResetEvent
import app.util2.AppServices
import kotlinx.coroutines.launch
import viewext.click

class FragmentForumPost : FragmentRefreshList() {
    /**
     * The binding class and the fragment's layoutInflater go to the delegate, and every view this
     * fragment touches is read through viewBinding.
     */
    private val bindingDelegate = FragmentBindingLazy(FindFragmentForumPostBinding::class) { layoutInflater }

    private val viewBinding: FindFragmentForumPostBinding
        get() = bindingDelegate.value

    /**
     * forumViewModel belongs to this fragment, while bookFindViewModel is shared with the host
     * activity, so recentFlow can emit from outside this fragment.
     */
    private val forumViewModel: ForumViewModel by viewModels()
    private val bookFindViewModel: BookFindViewModel by activityViewModels()

    override fun onInitEvent() {
        super.onInitEvent()
        LiveEventBus.get(ResetEvent::class.java).observe(this, ReaderAudioObserver(this, 0))
        // The first page replaces the list; null means the request failed.
        forumViewModel.postsLiveData.observe(this, ForumPostListObserver(this, 0))
        // The ad timer redraws the first ad row (one observer per page: LiveData takes an observer once).
        @Suppress("UNCHECKED_CAST")
        AdManager.observeTime(this, AdBannerObserver(this, 0) as Observer<Long>)
        // Each recentFlow emission runs checkUserCondition with a ForumSendPostAction for this
        // fragment, and the collection ends with the fragment's lifecycleScope.
        lifecycleScope.launch {
            bookFindViewModel.recentFlow.collect {
                AppServices.getUserCenterService().checkUserCondition(this@FragmentForumPost, ForumSendPostAction(this@FragmentForumPost))
            }
        }

        lifecycleScope.launch {
            // Every sort value sets isSelected on all four tabs, so exactly one tab is selected
            // when the four order values differ, and none is selected when the value matches no
            // order.
            forumViewModel.sortFlow().collect { type ->
                viewBinding.rbNew.isSelected = type == forumViewModel.newPostOrder
                viewBinding.rbHot.isSelected = type == forumViewModel.hotPostOrder
                viewBinding.rbBest.isSelected = type == forumViewModel.greatPostOrder
                viewBinding.rbLook.isSelected = type == forumViewModel.latestReplyOrder
            }
        }
    }

    // Each sort tab resets paging, cancels running loads, switches the sort and reloads the list.
    override fun initViews() {
        viewBinding.rbNew.click {
            loadHelper.pageIndex = 1
            // Both jobs are cancelled before the sort switches, so a page requested under the old
            // order cannot land in the list after the new refresh starts.
            loadHelper.refreshJob?.cancel()
            loadHelper.loadMoreJob?.cancel()
            forumViewModel.sortByNew()
            loadHelper.refresh(true)
        }
        viewBinding.rbHot.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancel()
            loadHelper.loadMoreJob?.cancel()
            forumViewModel.sortByHot()
            loadHelper.refresh(true)
        }
        viewBinding.rbBest.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancel()
            loadHelper.loadMoreJob?.cancel()
            forumViewModel.sortByBest()
            loadHelper.refresh(true)
        }
        viewBinding.rbLook.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancel()
            loadHelper.loadMoreJob?.cancel()
            forumViewModel.sortByLook()
            loadHelper.refresh(true)
        }
    }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Each row gets its provider by item class: BookSayItemData uses ForumProvider with
        // commonActivity, and AdBannerData uses AdBannerProvider.
        adapter.register(BookSayItemData::class.java, ForumProvider(commonActivity))
        adapter.register(AdBannerData::class.java, AdBannerProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                refreshJob = lifecycleScope.tryLaunch {
                    FragmentCommon.showNetworkErrorToast()
                    updateEmptyState()
                    // pageIndex is reset to 1 inside the job, so a later load-more starts from
                    // page 2. This block does not read the result of refreshPosts.
                    pageIndex = 1
                    forumViewModel.refreshPosts(pageIndex)
                }
            }
            setLoadMoreAction {
                loadMoreJob = lifecycleScope.tryLaunch {
                    // Advances the page before the request so pageIndex names the next page;
                    // it runs inside the job, so a cancelled load that has not started yet leaves
                    // the index alone.
                    incrementPageIndex()
                    // After a refresh pageIndex is 1, so the first load-more asks for page 2 and
                    // the next asks for page 3. The lambda calls finishRefresh whenever loadPosts
                    // invokes it.
                    val posts = forumViewModel.loadPosts(pageIndex) {
                        finishRefresh()
                    }
                    // Appends to the current items, so duplicate pages would show twice;
                    // finishLoadMoreAppend gets the raw page size, and an empty page passes 0.
                    adapter.addAll(posts)
                    finishLoadMoreAppend(posts.size)
                }
            }
        }
    }

}
