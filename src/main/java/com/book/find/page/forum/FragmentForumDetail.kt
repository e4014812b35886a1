/*
 * Shows a forum post's detail page as a list of the post header, its comments, section titles and
 * divider lines, with a bottom bar for liking, collecting and replying. FragmentBaseFindDetail
 * drives the page and calls this class for its views, item providers, detail data and reply
 * handling. Like and collect run inside the callback passed to the user-center login action.
 * Liking updates the count before the request is sent, while collecting changes the count only
 * after the request succeeds. On back, if detail data was loaded, the comment count and like flag
 * are handed back as the activity result.
 */
package com.book.find.page.forum

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.databinding.FindFragmentForumDetailBinding
import com.book.find.http.FindApi
import com.book.find.page.detail.DetailCommentProvider
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.detail.DetailTitleProvider
import com.book.find.page.detail.FragmentBaseFindDetail
import com.book.find.page.score.DetailMoreButtonHelper
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.refresh.LoadMoreController
import com.frame.plank.widget.LineItem
import com.frame.plank.widget.LineProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.router.IntentBuilder
import app.util.KeyboardUtils
import app.util2.AppServices.getUserCenterService
import com.book.find.page.column.ShowBottomConfig
import viewext.hide
import viewext.show
import viewext.click

@Route(path = "/find/FragmentForumDetail")
class FragmentForumDetail : FragmentBaseFindDetail() {

    /**
     * Inflated lazily from the fragment's layoutInflater the first time a view is touched.
     */
    private val viewBinding by FragmentBindingLazy(FindFragmentForumDetailBinding::class) { layoutInflater }

    private val postId get() = detailId

    /** The post's id, as SendHuiFuContinuation reads it. */
    val forumId get() = postId

    /**
     * Reads the base implementation through super, so the getDetailData override below can return
     * this without calling itself again.
     */
    private val detail get() = super.getDetailData()

    override fun getTitleBarTextRes(): Int {
        return R.string.find_post_detail
    }


    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null bundle leaves detailId null.
        detailId = savedInstanceState?.getString("id")
    }

    /**
     * The adapter picks a provider by the item's class, so each data type in the list needs
     * exactly one registration here.
     */
    override fun registerItemProvider(adapter: MultiTypeAdapter<Any>) {
        adapter.register(BookSayItemData::class.java, ForumDetailHeaderProvider(this))
        adapter.register(BookPostCommentData::class.java, DetailCommentProvider(this, true))
        adapter.register(DetailTitleData::class.java, DetailTitleProvider())
        adapter.register(LineItem::class.java, LineProvider())
    }


    /**
     * Replies forwarded from a comment open the same dialog as the bottom reply bar.
     */
    override fun onForwardReply(replyInfo: String?, withTag: String?) {
        showReplyDialog(replyInfo, withTag)
    }


    override fun getDetailData(): BookSayItemData? {
        return detail
    }

    override fun initViewClick() {
        viewBinding.llZan.click {
            getUserCenterService().doLoginAction(this, false, null, {
                // Comparing with false means a null detail does nothing, and an already-liked post
                // is not liked twice.
                if (detail?.isAddLike() == false) {
                    viewBinding.tvZanNum.text = detail?.addLikeNum()
                    viewBinding.givZan.isSelected = true
                    // The like button stays disabled afterwards, so a like can be sent only once
                    // while this page is open.
                    viewBinding.llZan.isEnabled = false

                    lifecycleScope.tryLaunch {
                        // The response is not read, and the updated count is not reverted if the
                        // request fails.
                        FindApi.likeSay(detail?.saysId).await(onError = {})
                    }

                }
            })
        }
        viewBinding.llCollect.click { _ ->
            getUserCenterService().doLoginAction(this, false, null, {
                if (detail?.isAddFav() == false) {
                    // Unlike liking, the collect count and icon change only after the request
                    // returns a non-null result.
                    // The button is disabled and a loading state shown while the request runs, so
                    // repeated taps cannot send overlapping requests.
                    viewBinding.llCollect.isEnabled = false
                    showLoading(true)
                    // The job yields true only when the request returns a non-null response.
                    val job = ScopedJob.Factory.createForLifecycle(lifecycleScope) {
                        FindApi.addFav(detail?.saysId).await(onError = {}) != null
                    }
                    // Runs whether or not the request succeeded, so the button and loading state
                    // are always restored.
                    job.onFinally {
                        viewBinding.llCollect.isEnabled = true
                        dismissLoading()
                    }
                    job.onSuccess { success ->
                        if (success) {
                            viewBinding.tvCollectNum.text = detail?.addFavNum()
                            viewBinding.givCollect.isSelected = true
                        }
                    }
                } else {
                    viewBinding.llCollect.isEnabled = false
                    showLoading(true)
                    val job = ScopedJob.Factory.createForLifecycle(lifecycleScope) {
                        FindApi.deleteFav(detail?.saysId).await(onError = {}) != null
                    }
                    job.onFinally {
                        viewBinding.llCollect.isEnabled = true
                        dismissLoading()
                    }
                    job.onSuccess { success ->
                        if (success) {
                            // deleteFav() supplies the lowered count text that is displayed.
                            viewBinding.tvCollectNum.text = detail?.deleteFav()
                            viewBinding.givCollect.isSelected = false
                        }
                    }
                }
            })
        }
        viewBinding.rlHuiFu.click {
            // The reply dialog opens only once the user-center check passes.
            getUserCenterService().checkUserCondition(this) {
                // A comment on the post itself carries no comment id.
                showReplyDialog("", null)
            }
        }
    }



    override fun sendReply(replyId: String?, content: String) {
        // Loading shows while the reply is sent; the list reloads once the server accepts it.
        lifecycleScope.tryLaunch(block = SendHuiFuContinuation(this, replyId.orEmpty(), content))
    }


    /**
     * The reply, like and collect bar is hidden while the error page shows and comes back on a
     * successful load.
     */
    override fun showLoadSirErrorDefault() {
        super.showLoadSirErrorDefault()
        viewBinding.rlBottom.hide()
    }

    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        viewBinding.rlBottom.show()
    }

    /**
     * With loaded detail, the activity finishes with its result set, so the caller can refresh its
     * list. Without it, the base back handling runs.
     */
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
     * Back presses go through onBack so the result is set, and the method returns false whatever
     * the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack()
        }
        return false
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }





    companion object {

        const val DEFAULT_FLAG = 0

    }

}
