/*
 * Shows one column article with its paged comment list, plus like, favourite and reply actions in
 * a bottom bar. Each refresh loads page 1, which brings both the article and its first comments.
 * The header article, a comment-count title and the comments go into one adapter list, and the
 * bottom-bar counters are redrawn from the article. Like and favourite requests change the cached
 * `detail` in place and redraw the counters, with no reload. Load-more appends further comment
 * pages.
 */
package com.book.find.page.column

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.ArticleComment
import com.book.find.bean.ColumnArticle
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.databinding.FindFragmentSubjectArticleDetailBinding
import com.book.find.http.FindApi
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util.DimenUtils
import errors.GlobalErrorHandler
import app.util2.AppServices.getUserCenterService
import viewbinding.FragmentBindingLazy
import viewext.click

/**
 * 文章详情
 *
 */
@Route(path = "/find/FragmentSubjectArticleDetail")
class FragmentSubjectArticleDetail : FragmentRefreshList() {

    /**
     * Lazily inflated binding, shared by the refresh layout, recycler view, bottom-bar counters
     * and click handlers.
     */
    val viewBinding by FragmentBindingLazy(FindFragmentSubjectArticleDetailBinding::class) { layoutInflater }
    /**
     * Article id from the "id" fragment argument, falling back to an empty string; both the
     * refresh and load-more requests send it.
     */
    val articleId by lazy { arguments?.getString("id") ?: ""}
    /**
     * Set only by a successful refresh; the click handlers and updateCounts read it and would
     * throw if they ran before the first load succeeded.
     */
    lateinit var detail: ColumnArticle
    /**
     * Holds the title-bar icon added by the refresh, so a later refresh can find and remove it.
     */
    lateinit var detailAction: ArticleScrollBinder


    override fun onViewReady() {
        super.onViewReady()
        // Built after the base setup so the binding's recycler view already exists when it is
        // passed in.
        detailAction = ArticleScrollBinder(this, viewBinding.rvItems)
    }

    override fun getRefreshLayoutObject(): Any {
        return viewBinding.root
    }

    /**
     * 设置标题栏文字
     */
    override fun getTitleBarText(): String {
        return i0_2.d("文章详情")
    }

    override fun onInitViewClick() {
        super.onInitViewClick()
        // The like request is passed as the callback to the user-center login action. Only a
        // non-null result from await applies the local toggle. A liked article clears `zan` and
        // drops the count, e.g. 5 to 4. An unliked one stores the user's UUID and raises it, e.g.
        // 5 to 6.
        viewBinding.llZan.click {
            getUserCenterService().doLoginAction(this, false, null, {
                lifecycleScope.tryLaunch {
                    FindApi.zanArticle(detail.id.toString()).await {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }?.let {
                        if (detail.isZan) {
                            detail.zan = null
                            detail.zanNum--
                        } else {
                            detail.zan = listOf(getUserCenterService().getUUID(""))
                            detail.zanNum++
                        }
                        updateCounts(this@FragmentSubjectArticleDetail)
                    }
                }
            })
        }
        // Same flow as the like button, using the favourite request and the `fav`/`favNum` fields.
        viewBinding.llCollect.click {
            getUserCenterService().doLoginAction(this, false, null, {
                lifecycleScope.tryLaunch {
                    FindApi.favArticle(detail.id.toString()).await {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }?.let {

                        if (detail.isFav) {
                            detail.fav = null
                            detail.favNum--
                        } else {
                            detail.fav = listOf(getUserCenterService().getUUID(""))
                            detail.favNum++
                        }
                        updateCounts(this@FragmentSubjectArticleDetail)
                    }
                }
            })
        }
        // The reply dialog is a bottom-configured NiceDialogFragment bound to
        // FindDialogHuifuBinding; it is built only inside the user-condition callback.
        viewBinding.rlHuiFu.click {

            getUserCenterService().checkUserCondition(this@FragmentSubjectArticleDetail) {
                val dialog = NiceDialogFragment<FindDialogHuifuBinding>()
                dialog.bindingClass = FindDialogHuifuBinding::class.java
                dialog.bindingClassName = FindDialogHuifuBinding::class.java.name
                dialog.configure(ShowBottomConfig)
                dialog.bindingCallback = ReplyDialogBinder(this@FragmentSubjectArticleDetail)
                dialog.showInFragment(this@FragmentSubjectArticleDetail)
            }

        }
    }


    /**
     * 是否显示顶部标题栏
     */
    override fun isShowTitleBar() = true

    /**
     * 显示顶部标题栏后,是否显示返回键
     */
    override fun isShowTitleBarBack() = true

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    /**
     * Routes the mixed list by item class: ColumnArticle rows to the header provider, comments to
     * the comment provider, and the title row to DetailTitleProvider.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(ColumnArticle::class.java, SubjectArticleHeaderProvider(this))
        adapter.register(ArticleComment::class.java, ArticleCommentProvider())
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {

            setRefreshAction {
                // Page 1 replaces the whole list in order: article header, the "评论  N" title built
                // from commentNum, then the comments. On error the default error state is shown
                // and the list is left unchanged.
                refreshJob = lifecycleScope.tryLaunch {
                    updateEmptyState()
                    pageIndex = 1
                    FindApi.getArticleCommentList(pageIndex, articleId).await {
                        it.printStackTrace()
                        showLoadSirErrorDefault()
                    }?.let {
                        detail = it.article
                        val pool = Items().apply {
                            add(detail)
                            add(DetailTitleData("评论  ${detail.commentNum}"))
                            addAll(it.data)
                        }
                        adapter.refresh(pool)
                        showLoadSirSuccess()
                        finishLoadMore(it.data.size)
                        updateCounts(this@FragmentSubjectArticleDetail)
                        // Removes the icon added by an earlier refresh before a new one may be
                        // added, so repeated refreshes do not stack icons.
                        detailAction.fragment.commonActivity.simpleTitleBar?.binding?.flTitle?.removeView(detailAction.imageView)
                        //有用户信息的情况下 才显示
                        if (detail.user != null && !getUserCenterService().isMe(detail.uuid)) {
                            // A 20dp square "more" icon, vertically centred on the right with a
                            // 15dp top margin, is added only when the article has a user who is
                            // not the current one; its click handler gets the freshly loaded
                            // detail.
                            detailAction.fragment.commonActivity.simpleTitleBar?.binding?.apply {
                                val iv = ImageView(detailAction.fragment.requireContext())
                                detailAction.imageView = iv
                                iv.setImageResource(R.drawable.find_icon_more)
                                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                                iv.layoutParams = FrameLayout.LayoutParams(DimenUtils.dp2px(20.0), DimenUtils.dp2px(20.0)).apply {
                                    gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                                }
                                (iv.layoutParams as FrameLayout.LayoutParams).topMargin = DimenUtils.dp2px(15)
                                iv.click(ArticleCoverClick(detailAction, detail))
                                flTitle.addView(iv)
                            }
                        }
                    }
                }
            }

            setLoadMoreAction {
                // Moves to the next page before the request and appends its comments below the
                // existing ones; finishLoadMore receives the page size.
                loadMoreJob = lifecycleScope.tryLaunch {
                    incrementPageIndex()
                    FindApi.getArticleCommentList(pageIndex, articleId).await {
                        onLoadError()
                    }?.let {
                        adapter.addAll(it.data)
                        finishLoadMore(it.data.size)
                    }

                }
            }
        }
    }

    /**
     * Copies the comment, like and favourite counts and the two selected states from the given
     * fragment's detail into its bottom bar; every path that changes detail calls it.
     */
    fun updateCounts(detail: FragmentSubjectArticleDetail) {
        detail.viewBinding.tvCommentNum.text = detail.detail.commentNum.toString()
        detail.viewBinding.tvZanNum.text = detail.detail.zanNum.toString()
        detail.viewBinding.givZan.isSelected = detail.detail.isZan
        detail.viewBinding.tvCollectNum.text = detail.detail.favNum.toString()
        detail.viewBinding.givCollect.isSelected = detail.detail.isFav
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }
}
