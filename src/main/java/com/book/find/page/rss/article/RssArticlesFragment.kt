/*
 * Shows the articles of one RSS sort and supports pull-to-refresh and load-more. The
 * activity-scoped sortViewModel supplies the source, and its articleStyle chooses the row provider
 * and the layout: style 1 and style 2 each use their own provider, and style 2 also uses a
 * two-column grid. The fragment arguments fill sortName and sortUrl on articlesViewModel. The
 * refresh and load-more actions receive this fragment and reach its private members through the
 * renamed getters. When loadingState turns false, both spinners stop. Tapping an article marks it
 * read and routes to the reading page.
 */
package com.book.find.page.rss.article

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.book.find.databinding.FindFragmentRssArticlesBinding
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.extend.launchInViewModel
import com.frame.plank.refresh.LoadMoreController
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.RssArticle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.router.RouteRequest
import app.util.DimenUtils
import viewbinding.FragmentBindingLazy

class RssArticlesFragment : FragmentCommon(), RssArticlesProvider.ArticleCallback {
    private val binding by FragmentBindingLazy(FindFragmentRssArticlesBinding::class) { layoutInflater }
    private val sortViewModel: RssSortViewModel by activityViewModels()
    private val articlesViewModel: RssArticlesViewModel by viewModels()
    /**
     * Because the adapter is lazy, articleStyle is read on first access, which happens when
     * onInitStart assigns the adapter to the RecyclerView. Style 1 maps to RssArticlesProvider1,
     * style 2 maps to RssArticlesProvider2, and null or any other value falls back to
     * RssArticlesProvider.
     */
    val adapter: MultiTypeAdapter<RssArticle> by lazy {
        val adapter = MultiTypeAdapter<RssArticle>()
        val v = when (sortViewModel.rssSource?.articleStyle) {
            1 -> RssArticlesProvider1(this)
            2 -> RssArticlesProvider2(this)
            else -> RssArticlesProvider(this)
        }
        adapter.register(RssArticle::class.java, v)
        adapter
    }
    private val refreshHelper by lazy {
        LoadMoreController(binding.refreshLayout, binding.recyclerView)
    }
    /**
     * Keeps the running load so that a new launch can cancel it first, leaving at most one load
     * started from here.
     */
    private var loadJob: Job? = null
    var hasLoaded = false
    var isFirstLoad = false

    /**
     * These accessors give classes outside this one access to the private delegated view models
     * and controller.
     */
    @JvmName("sortViewModelRef") fun getSortViewModel() = sortViewModel
    @JvmName("articlesViewModelRef") fun getArticlesViewModel() = articlesViewModel
    @JvmName("refreshHelperRef") fun getRefreshHelper() = refreshHelper

    override fun onInitStart() {
        super.onInitStart()
        arguments?.let {
            articlesViewModel.sortName = it.getString("sortName") ?: ""
            articlesViewModel.sortUrl = it.getString("sortUrl") ?: ""
        }

        binding.run {
            // 样式2为两列网格
            if (sortViewModel.rssSource?.articleStyle == 2) {
                // setPadding takes pixels, so these 8s are raw pixels and are not converted from
                // dp.
                recyclerView.setPadding(8, 0, 8, 0)
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            } else {
                val builder = HorizontalDividerItemDecoration.Builder(requireActivity())
                // The divider is 0.5 dp, converted to pixels for the current screen density.
                builder.size(DimenUtils.dp2px(0.5))
                builder.colorResId(R.color.plank_line)
                recyclerView.addItemDecoration(HorizontalDividerItemDecoration(builder))
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
            recyclerView.adapter = adapter
            refreshHelper.setRefreshAction(RefreshArticlesAction(this@RssArticlesFragment))
            refreshHelper.setLoadMoreAction(LoadMoreArticlesAction(this@RssArticlesFragment))
            refreshLayout.autoRefresh()
            // The load starts only when sortViewModel has a sortUrl. Running it in lifecycleScope
            // ties its cancellation to the fragment's lifecycle.
            sortViewModel.sortUrl?.let {
                loadJob?.cancel()
                loadJob = lifecycleScope.launch {
                    loadArticles(it)
                }
            }
        }
    }

    override fun onInitEvent() {
        // Only a false value ends both refresh and load-more. Observing with viewLifecycleOwner
        // stops the updates once the view is destroyed.
        articlesViewModel.loadingState.observe(viewLifecycleOwner, isLoading@ {
            if (!it) {
                refreshHelper.finishRefresh()
                refreshHelper.finishLoadMore()
            }
        })
    }

    /**
     * 文章点击回调
     *
     * @param rssArticle
     */
    override fun onArticleClick(rssArticle: RssArticle) {
        // markRead runs in the activity-scoped sortViewModel rather than in this fragment, and it
        // is launched before navigation starts.
        sortViewModel.launchInViewModel {
            rssArticle.markRead()
        }
        val request = RouteRequest.fromUri("/find/ReadRss")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.putString("title", rssArticle.title)
        request.putString("origin", rssArticle.origin)
        request.putString("link", rssArticle.link)
        request.navigate(null, null)
    }

    /**
     * 是否是(样式2)宫格显示
     *
     */
    override fun isGridStyle(): Boolean {
        // This uses the same articleStyle == 2 test that chose the grid layout.
        return sortViewModel.rssSource?.articleStyle == 2
    }

    override fun getContentView(): View {
        return binding.root
    }
}
