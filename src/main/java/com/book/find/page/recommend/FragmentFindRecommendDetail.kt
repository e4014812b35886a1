package com.book.find.page.recommend

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.databinding.FindFragmentRecommendDetailBinding
import com.book.find.http.FindApi
import com.book.find.page.column.ShowBottomConfig
import com.book.find.page.detail.DetailCommentProvider
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.book.find.page.detail.FragmentBaseFindDetail
import com.book.find.page.score.DetailMoreButtonHelper
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookSayItemData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.router.IntentBuilder
import app.util.KeyboardUtils
import viewbinding.FragmentBindingLazy
import viewext.click
import viewext.hide
import viewext.show

/**
 * A book list (a post of kind 3): the list with its books on top and its comments below, with like,
 * favourite and reply, as the circle post detail.
 */
@Route(path = "/find/FragmentRecommendDetail")
class FragmentFindRecommendDetail : FragmentBaseFindDetail() {

    private val viewBinding by FragmentBindingLazy(FindFragmentRecommendDetailBinding::class) { layoutInflater }

    var recommendId: String? = null

    private var detail: BookSayItemData? = null

    private lateinit var detailAction: DetailMoreButtonHelper

    override fun onViewReady() {
        super.onViewReady()
        detailAction = DetailMoreButtonHelper(this, viewBinding.rvItems)
    }

    override fun getTitleBarTextRes(): Int = R.string.find_post_detail

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun getRootView(): View = viewBinding.root

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        recommendId = savedInstanceState?.getString("id")
    }

    override fun getDetailData(): BookSayItemData? = detail

    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, RecommendDetailHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, DetailCommentProvider(this))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            lifecycleScope.tryLaunch {
                updateEmptyState()
                loadHelper.pageIndex = 1
                detail = FindApi.getSayDetail(loadHelper.pageIndex, recommendId).await(onError = {})?.sayDetail
                val list = FindApi.getComments(loadHelper.pageIndex, recommendId).await(onError = {})?.commentList
                val data = detail
                if (data == null) {
                    showLoadSirErrorDefault()
                    return@tryLaunch
                }
                data.fixHadFav()
                updateCounts(data)
                detailAction.updateMoreButton(data)
                val items = Items()
                items.add(data)
                items.add(DetailTitleData(String.format(getString(R.string.find_pinglun_number), data.commentNum)))
                list?.let { items.addAll(it) }
                adapter.refresh(items)
                showLoadSirSuccess()
                loadHelper.finishRefresh(list?.size)
            }
        }
        loadHelper.setLoadMoreAction {
            lifecycleScope.tryLaunch {
                loadHelper.incrementPageIndex()
                FindApi.getComments(loadHelper.pageIndex, recommendId).await(onError = { loadHelper.onLoadError() })?.let {
                    adapter.addAll(it.commentList.orEmpty())
                    loadHelper.finishLoadMoreAppend(it.commentList?.size)
                }
            }
        }
    }

    private fun updateCounts(data: BookSayItemData) {
        viewBinding.tvCommentNum.text = data.commentNum
        viewBinding.tvZanNum.text = data.likeNum
        viewBinding.givZan.isSelected = data.isAddLike()
        viewBinding.tvCollectNum.text = data.favNum
        viewBinding.givCollect.isSelected = data.isAddFav()
    }

    override fun initViewClick() {
        viewBinding.llZan.click { app.util2.AppServices.getUserCenterService().doLoginAction(this, false, LoginCallback(this), null) }
        viewBinding.rlHuiFu.click { app.util2.AppServices.getUserCenterService().checkUserCondition(this, DetailCallback(this)) }
        viewBinding.llCollect.click {
            app.util2.AppServices.getUserCenterService().doLoginAction(this, false, {
                val data = detail ?: return@doLoginAction
                lifecycleScope.tryLaunch {
                    val added = !data.isAddFav()
                    val result = if (added) FindApi.addFav(data.saysId).await(onError = {}) else FindApi.deleteFav(data.saysId).await(onError = {})
                    if (result != null) {
                        viewBinding.tvCollectNum.text = if (added) data.addFavNum() else data.deleteFav()
                        viewBinding.givCollect.isSelected = added
                    }
                }
            }, null)
        }
    }

    override fun showReplyDialog(id: String?, hint: String?) {
        val dialog = NiceDialogFragment<FindDialogHuifuBinding>()
        dialog.bindingClass = FindDialogHuifuBinding::class.java
        dialog.bindingClassName = FindDialogHuifuBinding::class.java.name
        dialog.configure(ShowBottomConfig)
        dialog.bindingCallback = { binding, d ->
            KeyboardUtils.showSoftInput(binding.etInput)
            if (!hint.isNullOrEmpty()) binding.etInput.hint = hint
            binding.tvCancel.setOnClickListener(DismissDialogListener(d))
            binding.etInput.doAfterTextChanged { binding.tvSize.text = "${it?.length}/300" }
            binding.tvSure.setOnClickListener(SendReplyClickListener(binding, d, this, id.orEmpty()))
            binding.etInput.setOnEditorActionListener(ReplyEditorActionListener(binding))
        }
        dialog.showInFragment(this)
    }

    override fun showLoadSirErrorDefault() {
        super.showLoadSirErrorDefault()
        viewBinding.rlBottom.hide()
    }

    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        viewBinding.rlBottom.show()
    }

    override fun onBack() {
        if (detail != null) {
            val builder = IntentBuilder(activity)
            builder.putStringExtra("commentNum", detail?.commentNum)
            builder.putStringExtra("hadLike", detail?.hadLike)
            builder.setResultAndFinish()
        } else {
            super.onBack()
        }
    }

    /**
     * A tap on like, once logged in: an unliked list is liked, the count and icon change at once.
     */
    class LoginCallback(private val fragment: FragmentFindRecommendDetail) : () -> Unit {
        override fun invoke() {
            val data = fragment.detail ?: return
            if (data.isAddLike()) return
            fragment.viewBinding.tvZanNum.text = data.addLikeNum()
            fragment.viewBinding.givZan.isSelected = true
            fragment.lifecycleScope.tryLaunch { FindApi.likeSay(data.saysId).await(onError = {}) }
        }
    }

    /**
     * A tap on the reply bar, once the user may post: the input for a comment on the list itself.
     */
    class DetailCallback(private val fragment: FragmentFindRecommendDetail) : () -> Unit {
        override fun invoke() {
            fragment.showReplyDialog("", null)
        }
    }
}
