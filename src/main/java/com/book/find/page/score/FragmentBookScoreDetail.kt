package com.book.find.page.score

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.databinding.FindFragmentBookScoreDetailBinding
import com.book.find.http.FindApi
import com.book.find.page.column.ShowBottomConfig
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.book.find.page.detail.FragmentBaseFindDetail
import com.book.find.page.recommend.DismissDialogListener
import com.book.find.page.recommend.ReplyEditorActionListener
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
import app.util2.AppServices
import viewbinding.FragmentBindingLazy
import viewext.click
import viewext.hide
import viewext.show

/**
 * A book review (a post of kind 1), written nowhere in the tree: the review with its book and rating on
 * top (ScoreDetailHeaderProvider), its comments with their replies below (PingLunProvider), with like
 * and reply, as the other post details. SendReplyCoroutine sends its replies.
 */
@Route(path = "/find/FragmentScoreDetail")
class FragmentBookScoreDetail : FragmentBaseFindDetail() {

    private val viewBinding by FragmentBindingLazy(FindFragmentBookScoreDetailBinding::class) { layoutInflater }

    var scoreId: String? = null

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
        scoreId = savedInstanceState?.getString("id")
    }

    override fun getDetailData(): BookSayItemData? = detail

    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, ScoreDetailHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, PingLunProvider(this))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {
            lifecycleScope.tryLaunch {
                updateEmptyState()
                loadHelper.pageIndex = 1
                detail = FindApi.getSayDetail(loadHelper.pageIndex, scoreId).await(onError = {})?.sayDetail
                val list = FindApi.getComments(loadHelper.pageIndex, scoreId).await(onError = {})?.commentList
                val data = detail
                if (data == null) {
                    showLoadSirErrorDefault()
                    return@tryLaunch
                }
                viewBinding.tvCommentNum.text = data.commentNum
                viewBinding.tvZanNum.text = data.likeNum
                viewBinding.givZan.isSelected = data.isAddLike()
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
                FindApi.getComments(loadHelper.pageIndex, scoreId).await(onError = { loadHelper.onLoadError() })?.let {
                    adapter.addAll(it.commentList.orEmpty())
                    loadHelper.finishLoadMoreAppend(it.commentList?.size)
                }
            }
        }
    }

    override fun initViewClick() {
        // An unliked review is liked once the user is logged in; the count and icon change at once.
        viewBinding.llZan.click {
            AppServices.getUserCenterService().doLoginAction(this, false, null, {
                val data = detail
                if (data != null && !data.isAddLike()) {
                    viewBinding.tvZanNum.text = data.addLikeNum()
                    viewBinding.givZan.isSelected = true
                    lifecycleScope.tryLaunch { FindApi.likeSay(data.saysId).await(onError = {}) }
                }
            })
        }
        viewBinding.rlHuiFu.click {
            AppServices.getUserCenterService().checkUserCondition(this) { showReplyDialog("", null) }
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
            binding.tvSure.setOnClickListener {
                val text = binding.etInput.text.toString().trim()
                // Blank input is ignored and the dialog stays open.
                if (text.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(binding.etInput)
                    d.dismiss()
                    lifecycleScope.tryLaunch { SendReplyCoroutine(this@FragmentBookScoreDetail, id.orEmpty(), text)() }
                }
            }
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

    // The list the review was opened from reads the counts back (UserMySendPostShuPingProvider).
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
}
