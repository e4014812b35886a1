package com.book.find.page.forum

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.book.find.databinding.FindFragmentForumPostBinding
import com.book.find.page.BookFindViewModel
import com.dorvilin.base.ext.launchIn
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.ad.AdBannerData
import com.frame.plank.ad.AdBannerProvider
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.extend.cancelSafely
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.FragmentCommon
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.event.ResetEvent
import services.userCenterService
import viewext.click

class FragmentForumPost : FragmentRefreshList() {
    /**
     * The binding is created lazily from layoutInflater on first access.
     */
    private val bindingDelegate = FragmentBindingLazy(FindFragmentForumPostBinding::class) { layoutInflater }

    private val viewBinding: FindFragmentForumPostBinding
        get() = bindingDelegate.value

    private val forumViewModel: ForumViewModel by viewModels()
    private val bookFindViewModel: BookFindViewModel by activityViewModels()

    override fun initEvent() {
        LiveEventBus.get(ResetEvent::class.java).observe(this) { }
        forumViewModel.forumLiveData.observe(this) { posts ->
        }
        AdManager.observeTime(this) { }
        launchIn {
            bookFindViewModel.recentFlow.collect {
                userCenterService().checkUserCondition(this@FragmentForumPost) { }
            }
        }

        launchIn {
            // Exactly one tab is selected for each emitted sort type; a value that matches none of
            // the four leaves every tab cleared.
            forumViewModel.sortTypeFlow.collect { type ->
                viewBinding.rbNew.isSelected = type == forumViewModel.newFlow
                viewBinding.rbHot.isSelected = type == forumViewModel.typeZero
                viewBinding.rbBest.isSelected = type == forumViewModel.typeOne
                viewBinding.rbLook.isSelected = type == forumViewModel.typeTwo
            }
        }
    }

    // Each sort tab resets paging, cancels running loads, switches the sort and reloads the list.
    override fun initView() {
        viewBinding.rbNew.click {
            // The order matters: both running jobs are cancelled before the sort changes, so a
            // late result from the old sort cannot be appended to the new list; pageIndex is also
            // reset to 1 so that paging starts over.
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancelSafely()
            loadHelper.loadMoreJob?.cancelSafely()
            forumViewModel.sortByNew()
            loadHelper.refresh(true)
        }
        viewBinding.rbHot.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancelSafely()
            loadHelper.loadMoreJob?.cancelSafely()
            forumViewModel.sortByHot()
            loadHelper.refresh(true)
        }
        viewBinding.rbBest.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancelSafely()
            loadHelper.loadMoreJob?.cancelSafely()
            forumViewModel.sortByBest()
            loadHelper.refresh(true)
        }
        viewBinding.rbLook.click {
            loadHelper.pageIndex = 1
            loadHelper.refreshJob?.cancelSafely()
            loadHelper.loadMoreJob?.cancelSafely()
            forumViewModel.sortByLook()
            loadHelper.refresh(true)
        }
    }

    override val contentView: View
        get() = viewBinding.root

    override val recyclerView: SwipeRecyclerView
        get() = viewBinding.rvItems

    override val refreshLayout: SmartRefreshLayout
        get() = viewBinding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // A row is only drawn for BookSayItemData or AdBannerData; those are the two types
        // registered here.
        adapter.register(BookSayItemData::class.java, ForumProvider(commonActivity))
        adapter.register(AdBannerData::class.java, AdBannerProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            refreshAction = {
                refreshJob = lifecycleScope.tryLaunch {
                    FragmentCommon.showNetworkErrorToast()
                    updateEmptyState()
                    // Paging restarts at page 1 on every refresh, so a later load-more after a
                    // refresh asks for page 2 and not the page that was reached before.
                    pageIndex = 1
                    forumViewModel.refreshPosts(currentPage())
                }
            }
            loadMoreAction = {
                loadMoreJob = lifecycleScope.tryLaunch {
                    // Advances the page before the request so currentPage() names the next page;
                    // it runs inside the job, so a cancelled load that has not started yet leaves
                    // the index alone.
                    incrementPageIndex()
                    val posts = forumViewModel.loadPage(currentPage()) {
                        finishRefresh()
                    }
                    // Appends to the current items, so duplicate pages would show twice;
                    // finishLoad gets the raw page size, and an empty page passes 0.
                    items.addAll(posts.primary())
                    finishLoad(posts.size)
                }
            }
        }
    }

}
