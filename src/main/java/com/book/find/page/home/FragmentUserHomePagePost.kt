/*
 * Shows one user's published or favorited items as a paged, pull-to-refresh list. parseArguments
 * fills uuid, type, title and isFav from the arguments, and onViewReady puts that title into the
 * host title bar. The refresh and load-more actions share loadHelper's pageIndex and both call
 * requestPage. requestPage picks the favorites or sends branch from isFav, then an endpoint from
 * type. Results come back through onError and onSuccess callbacks, and setupAdapter maps each
 * result item class to its provider.
 */
package com.book.find.page.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.bean.ColumnArticle
import com.book.find.bean.ColumnData
import com.book.find.http.FindApi
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.BookTopicData
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util.NumberUtils

/**
 * 用户主页的发布/收藏列表
 */
@Route(path = "/find/fragment_user_home_page_post")
class FragmentUserHomePagePost  : FragmentRefreshList() {

    companion object {
        /**
         * Refresh requests page BASE_PAGE + 1, which is 1, and the type 4 branches treat page 1 as
         * the only page that carries data.
         */
        private const val BASE_PAGE = 0
    }

    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }
    /**
     * uuid is sent only to the sends request; none of the favorites requests use it.
     */
    private var uuid: String = "" //被访问的人的id
    private var type: Int = 0
    private var title: String = ""
    private var isFav: Boolean = false//是否是收藏的

    override fun onViewReady() {
        super.onViewReady()
        // Runs after parseArguments has filled title, so the bar shows the title passed in the
        // arguments.
        commonActivity.simpleTitleBar?.binding?.tvTitle?.text = title
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.plank_square_background_color))
    }

    override fun getTitleBarText(): String {
        return ""
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun parseArguments(arguments: Bundle?) {
        uuid = arguments?.getString("uuid") ?: ""
        // type arrives as a string argument, not an int, and is parsed here.
        type = NumberUtils.parseIntOr(0, arguments?.getString("type") ?: "")
        title = arguments?.getString("title") ?: ""
        // Bundle.getBoolean already yields false for a missing key, so the elvis only covers a
        // null bundle.
        isFav = arguments?.getBoolean("isFav") ?: false
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    /**
     * The adapter chooses a provider by item class, so each class that requestPage can deliver
     * needs a registration here.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            BookSayItemData::class.java,
            UserMySendPostProvider(this)
        )
        adapter.register(
            BookTopicData::class.java,
            UserMySendPostTopicProvider()
        )
        adapter.register(
            ColumnData::class.java,
            UserFavSubjectProvider(this)
        )
        adapter.register(
            ColumnArticle::class.java,
            UserSubjectArticleProvider()
        )
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                refreshJob = lifecycleScope.tryLaunch {
                    updateEmptyState()
                    // Resetting pageIndex to 1 here lets later load-more calls continue from page
                    // 2.
                    pageIndex = BASE_PAGE + 1
                    requestPage(
                        isFav,
                        type,
                        pageIndex,
                        uuid,
                        onError = {
                            showLoadSirErrorDefault()
                        },
                        onSuccess = {
                            if (it.isNullOrEmpty()) {
                                // A null or empty first page shows the empty state without calling
                                // adapter.refresh, so earlier rows stay in the adapter.
                                showLoadSirEmptyDefault()
                            } else {
                                adapter.refresh(it)
                                finishRefresh(it.size)
                                showLoadSirSuccess()
                            }
                        },
                    )
                }
            }
            setLoadMoreAction {
                loadMoreJob = lifecycleScope.tryLaunch {
                    // The index is advanced before the request. For example, the first load-more
                    // after a refresh asks for page 2.
                    incrementPageIndex()
                    requestPage(
                        isFav,
                        type,
                        pageIndex,
                        uuid,
                        onError = {
                            onLoadError()
                        },
                        onSuccess = {
                            adapter.addAll(it)
                            finishLoadMoreAppend(it?.size)
                        },
                    )
                }
            }
        }
    }

    /**
     * Only dispatches. Each branch calls onSuccess only when its await yields a non-null response.
     */
    private suspend fun requestPage(
        isFav: Boolean,
        type: Int,
        pageIndex: Int,
        uuid: String,
        onError: (Throwable) -> Unit,
        onSuccess: (list: List<Any>?) -> Unit
    ) {
        if (isFav) {
            myFavRequest(type, pageIndex, onError, onSuccess)
        } else {
            mySendRequest(type, pageIndex, uuid, onError, onSuccess)
        }

    }

    suspend fun myFavRequest(type: Int, pageIndex: Int, onError: (Throwable) -> Unit, onSuccess: (list: List<Any>?) -> Unit) {
        // Type 4 topics come in one response. Page 1 fetches them and any later page reports an
        // empty list, so load-more appends nothing.
        if (type == 4) {
            //一次性返回所有数据
            if (pageIndex == 1) {
                FindApi.getCollectTopics().await { onError(it) }?.let {
                    onSuccess(it.topicList)
                }
            } else {
                onSuccess(emptyList())
            }
            return
        }
        if (type == 7) {
                // Each entry of data is unwrapped to its subject before it reaches the list.
                FindApi.getMyFavSubjectList(pageIndex).await { onError(it) }?.let {
                    onSuccess(it.data.map {
                        it.subject
                    })
                }
            return
        }
        if (type == 8) {
                // Same as type 7, but each entry is unwrapped to subjectArticle.
                FindApi.getMyFavSubjectArticleList(pageIndex).await { onError(it) }?.let {
                    onSuccess(it.data.map {
                        it.subjectArticle
                    })
                }
            return
        }
        // Types not handled above go to the favorite-says endpoint. Each say is flagged with
        // fixHadFav(true) before onSuccess, because every item in this list is a favorite.
        FindApi.getCollectSays(pageIndex, type).await { onError(it) }?.let {
            it.list?.let {
                it.forEach {
                    it.fixHadFav(true)
                }
            }
            onSuccess(it.list)
        }
    }

    suspend fun mySendRequest(
        type: Int, pageIndex: Int, uuid: String,
        onError: (Throwable) -> Unit, onSuccess: (list: List<Any>?) -> Unit
    ) {
        if (type == 4) {
            //一次性返回所有数据
            if (pageIndex == 1) {
                FindApi.getMySendTopics().await { onError(it) }?.let {
                    onSuccess(it.topicList)
                }
            } else {
                onSuccess(emptyList())
            }
            return
        }
        if (type == 8) {
                FindApi.getMySendSubjectArticleList(pageIndex).await { onError(it) }?.let {
                    // Unlike the favorites type 8 branch, data is passed as it is, with no
                    // per-entry unwrapping.
                    onSuccess(it.data)
                }
            return
        }

        // Any other type, type 7 included, lists says with a fixed page size of 10 for the user in
        // uuid.
        FindApi.getMySendSays(type, pageIndex, uuid, 10).await { onError(it) }?.let {
            onSuccess(it.list)
        }

    }

}
