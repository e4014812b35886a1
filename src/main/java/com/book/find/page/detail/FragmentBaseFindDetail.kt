/*
 * Abstract refreshable list fragment for a post's detail screen, driven by FragmentRefreshList's
 * refresh and load-more controller. The "id" argument is read into detailId first. The refresh
 * action then fetches the post and the first comment page, fills the adapter with the post, a
 * title row and the comments, and syncs the bottom bar; load-more appends further comment pages.
 * The loaded post is kept in one field that the like, favour and back paths all read, so until a
 * refresh succeeds they do nothing or just finish. Subclasses supply the row providers and the way
 * a reply is sent, and the shared reply dialog hands them the trimmed text.
 */
package com.book.find.page.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.book.find.R
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.http.FindApi
import com.book.find.page.column.ShowBottomConfig
import com.book.find.page.score.DetailMoreButtonHelper
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.LoadMoreController
import app.router.IntentBuilder
import app.util.KeyboardUtils
import app.util2.AppServices.getUserCenterService
import viewext.click
import viewext.hide
import viewext.show

/**
 * Base of the detail screens of a post (circle post, book list, review, topic discussion): the post
 * on top and its comments below, with reply, best-comment and loading actions the row providers
 * call back into, and the one reply input they all open.
 *
 * Every detail screen loads the post and its comments here and shows the counts on its bottom bar
 * (the same view ids in each layout: tvCommentNum, llZan/tvZanNum/givZan, llCollect/tvCollectNum/
 * givCollect where the layout has them, rlHuiFu, rlBottom); the book list, review and discussion
 * screens also like, favour and reply here, the circle post's screen with its own bar clicks.
 */
abstract class FragmentBaseFindDetail : FragmentRefreshList() {

    /**
     * The post's id, the screen's "id" argument.
     */
    var detailId: String? = null

    /**
     * The post, once loaded.
     */
    private var detail: BookSayItemData? = null

    /**
     * Built on first use because it needs the recycler view; loadDetail is what first touches it,
     * updating its more button for every post loaded.
     */
    private val detailAction by lazy { DetailMoreButtonHelper(this, getRecyclerView()) }

    /**
     * The post shown, once loaded.
     */
    open fun getDetailData(): BookSayItemData? = detail

    /**
     * Registers the row providers of the detail list.
     */
    abstract fun registerItemProvider(adapter: MultiTypeAdapter<Any>)

    /**
     * All adapter setup is delegated to the subclass, so each detail screen decides which row
     * types its list can show.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        registerItemProvider(adapter)
    }

    /**
     * Reads the screen's arguments (the post id under "id").
     */
    open fun initData(savedInstanceState: Bundle?) {
        // A null bundle or a missing key leaves detailId null, and every request then goes out
        // with a null id; an override must call super or set detailId itself.
        detailId = savedInstanceState?.getString("id")
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        initData(bundle)
    }

    override fun getTitleBarTextRes(): Int = R.string.find_post_detail

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * Searches the whole root view by id and gives null when the layout lacks that view, so the
     * bar code below quietly skips views a screen doesn't have.
     */
    private fun <V : View> barView(id: Int): V? = getRootView()?.findViewById(id)

    override fun onLazyInitRefreshManager() {
        // Both actions run in the fragment's lifecycle scope, so a pending load is cancelled once
        // that lifecycle is destroyed.
        loadHelper.setRefreshAction { lifecycleScope.tryLaunch { loadDetail(loadHelper) } }
        loadHelper.setLoadMoreAction { lifecycleScope.tryLaunch { loadMore(loadHelper) } }
    }

    private suspend fun loadDetail(loadHelper: LoadMoreController) {
        updateEmptyState()
        // A refresh always restarts from page 1, so a pull after several load-mores drops the
        // appended pages when adapter.refresh replaces the rows.
        loadHelper.pageIndex = 1
        // The detail and the first comment page are fetched with the same index; errors come back as null.
        val data = FindApi.getSayDetail(loadHelper.pageIndex, detailId).await(onError = {})?.sayDetail
        // Stored before the null check, so a failed refresh clears the post and likePost,
        // favourPost and onBack then treat the screen as unloaded.
        detail = data
        // The comments are requested even when the post failed; that result is then thrown away by
        // the return below.
        val list = FindApi.getComments(loadHelper.pageIndex, detailId).await(onError = {})?.commentList
        // The post decides success: without it the error page shows even when comments loaded.
        if (data == null) {
            showLoadSirErrorDefault()
            return
        }
        data.fixHadFav()
        showCounts(data)
        detailAction.updateMoreButton(data)
        // Rows go in the order post, title, comments; a failed comment request still shows the
        // post and its title row with no comments under them.
        val items = Items()
        items.add(data)
        // The section title counts the post's comments, not the page loaded.
        items.add(DetailTitleData(String.format(getString(R.string.find_pinglun_number), data.commentNum)))
        list?.let { items.addAll(it) }
        adapter.refresh(items)
        showLoadSirSuccess()
        // Tells the controller how many comments the first page brought, null when the comment
        // request failed.
        loadHelper.finishLoadMore(list?.size)
    }

    private suspend fun loadMore(loadHelper: LoadMoreController) {
        loadHelper.finishRefresh()
        // The index moves before the request, e.g. from 1 to 2 on the first load-more after a
        // refresh, so the call asks for the next page.
        loadHelper.incrementPageIndex()
        // On failure nothing is appended and onLoadError rolls the page back.
        FindApi.getComments(loadHelper.pageIndex, detailId).await(onError = { loadHelper.onLoadError() })?.let {
            // Comments are appended after the rows already shown, so the post and its title stay
            // on top.
            adapter.addAll(it.commentList?.toArrayList())
            loadHelper.finishLoadMoreAppend(it.commentList?.size)
        }
    }

    /**
     * The counts are shown as the strings the server sent. A layout without some of these views,
     * such as the favour ones, just skips them.
     */
    private fun showCounts(data: BookSayItemData) {
        barView<TextView>(R.id.tvCommentNum)?.text = data.commentNum
        barView<TextView>(R.id.tvZanNum)?.text = data.likeNum
        barView<View>(R.id.givZan)?.isSelected = data.isAddLike()
        barView<TextView>(R.id.tvCollectNum)?.text = data.favNum
        barView<View>(R.id.givCollect)?.isSelected = data.isAddFav()
    }

    /**
     * Likes the post once (there is no unlike): the count and icon change before the request, and
     * the like button stays off.
     */
    fun likePost() {
        // Read once so the checks and the request below use the same object even if a refresh
        // replaces detail meanwhile.
        val data = detail
        if (data != null && !data.isAddLike()) {
            // addLikeNum gives the new count text. The request's outcome is ignored, so a failed
            // like still shows as liked until the next refresh.
            barView<TextView>(R.id.tvZanNum)?.text = data.addLikeNum()
            barView<View>(R.id.givZan)?.isSelected = true
            // Disabling the whole like area blocks a second tap while the request is still out.
            barView<View>(R.id.llZan)?.isEnabled = false
            lifecycleScope.tryLaunch { FindApi.likeSay(data.saysId).await(onError = {}) }
        }
    }

    /**
     * Favours the post, or takes the favour back: the count and icon change once the server agrees,
     * and the button waits for the answer.
     */
    fun favourPost() {
        val data = detail ?: return
        // The direction is fixed at tap time: a post already favoured sends deleteFav, any other
        // sends addFav.
        val add = !data.isAddFav()
        // The button stays disabled and the loading dialog stays up until the job ends, so a
        // second tap can't send a second request.
        barView<View>(R.id.llCollect)?.isEnabled = false
        showLoading(true)
        // The job's value is true only when await returned a body; onError = {} turns any failure
        // into null and so into false.
        val job = ScopedJob.Factory.createForLifecycle(lifecycleScope) {
            (if (add) FindApi.addFav(data.saysId) else FindApi.deleteFav(data.saysId)).await(onError = {}) != null
        }
        // Registered for the end of the job whatever its outcome: the button comes back and the
        // dialog closes.
        job.onFinally {
            barView<View>(R.id.llCollect)?.isEnabled = true
            dismissLoading()
        }
        job.onSuccess { success ->
            if (success) {
                // Only a confirmed change updates the count and icon; after a failure the old
                // values stay on screen.
                barView<TextView>(R.id.tvCollectNum)?.text = if (add) data.addFavNum() else data.deleteFav()
                barView<View>(R.id.givCollect)?.isSelected = add
            }
        }
    }

    /**
     * Open so a screen with a different bar can wire its own. Like and favour are handed to the
     * user-center login action as callbacks rather than run directly.
     */
    open fun initViewClick() {
        barView<View>(R.id.llZan)?.click { getUserCenterService().doLoginAction(this, false, null, { likePost() }) }
        barView<View>(R.id.llCollect)?.click { getUserCenterService().doLoginAction(this, false, null, { favourPost() }) }
        // A comment on the post itself (no comment id); replying needs the wider user check.
        barView<View>(R.id.rlHuiFu)?.click {
            getUserCenterService().checkUserCondition(this) { showReplyDialog("", null) }
        }
    }

    override fun onInitViewClick() {
        super.onInitViewClick()
        initViewClick()
    }

    /**
     * Opens the reply input for the comment of this id (the post's own comment for an empty id, or
     * the post's id where the screen replies by id), with the hint shown in it; a text that is not
     * blank goes to [sendReply].
     */
    fun showReplyDialog(id: String?, hint: String?) {
        val dialog = NiceDialogFragment<FindDialogHuifuBinding>()
        dialog.bindingClass = FindDialogHuifuBinding::class.java
        dialog.bindingClassName = FindDialogHuifuBinding::class.java.name
        dialog.configure(ShowBottomConfig)
        // Runs once the dialog's binding exists, so every view of the input is wired here. The
        // counter only displays the length out of 300, e.g. 12 typed characters show 12/300.
        dialog.bindingCallback = { dialogHuifuBinding, baseNiceDialog ->
            KeyboardUtils.showSoftInput(dialogHuifuBinding.etInput)
            if (hint?.isNotEmpty() == true) {
                dialogHuifuBinding.etInput.hint = hint
            }
            dialogHuifuBinding.tvCancel.click {
                baseNiceDialog.dismiss()
            }
            dialogHuifuBinding.etInput.doAfterTextChanged { editable ->
                dialogHuifuBinding.tvSize.text = "${editable?.length}/300"
            }
            dialogHuifuBinding.tvSure.click {
                val content = dialogHuifuBinding.etInput.text.toString().trim()
                // Blank or whitespace-only input is ignored and the dialog stays open; trimming
                // happens before the check.
                if (content.isNotEmpty()) {
                    // The keyboard hides and the dialog closes before sending, so sendReply runs
                    // with no input left open.
                    KeyboardUtils.hideSoftInput(dialogHuifuBinding.etInput)
                    baseNiceDialog.dismiss()
                    sendReply(id, content)
                }
            }
            dialogHuifuBinding.etInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The send key reuses the confirm button, so keyboard and tap take the same
                    // validation path.
                    dialogHuifuBinding.tvSure.performClick()
                    // True consumes the send key; any other editor action returns false and is
                    // left to the default handling.
                    true
                } else {
                    false
                }
            }
        }
        dialog.showInFragment(this)
    }

    /**
     * Sends a reply typed in the reply input, the screen's own way.
     */
    protected abstract fun sendReply(replyId: String?, content: String)

    /**
     * A reply to a reply: by default the same input as a reply to a comment.
     */
    open fun onForwardReply(replyInfo: String?, withTag: String?) {
        // Subclasses that treat a reply to a reply differently override this. replyChildComment
        // goes through it, while replyComment always opens the plain input.
        showReplyDialog(replyInfo, withTag)
    }

    /**
     * Entry for a reply to a comment; it always opens the same input, unlike replyChildComment,
     * whose path a subclass can change.
     */
    fun replyComment(id: String?, hint: String?) {
        showReplyDialog(id, hint)
    }

    fun replyChildComment(id: String?, hint: String?) {
        onForwardReply(id, hint)
    }

    /**
     * Goes through the open getDetailData, so a subclass override changes what callers get here.
     */
    fun getSayItem(): BookSayItemData? = getDetailData()

    /**
     * Hands out the screen's one refresh and load-more controller, the same one the load actions
     * drive.
     */
    fun getLoadMoreController(): LoadMoreController = loadHelper

    /**
     * Shows the loading dialog, or hides it for false.
     */
    fun showLoading(show: Boolean) {
        if (show) showLoading("") else dismissLoading()
    }

    /**
     * Reloads the post and its comments from the first page.
     */
    fun refreshData() {
        autoRefresh()
    }

    // The bottom bar's actions need a loaded post: it hides with the error page.
    override fun showLoadSirErrorDefault() {
        super.showLoadSirErrorDefault()
        barView<View>(R.id.rlBottom)?.hide()
    }

    override fun showLoadSirSuccess() {
        super.showLoadSirSuccess()
        // Shown again with the success page, so the bar returns once a later refresh succeeds
        // after an error.
        barView<View>(R.id.rlBottom)?.show()
    }

    /**
     * What the list that opened the post reads back besides its comment count: whether it is liked.
     */
    protected open fun backResult(data: BookSayItemData): Pair<String, String?> = "hadLike" to data.hadLike

    /**
     * Leaves the screen; once the post loaded, its counts go back to the list that opened it.
     */
    open fun onBack() {
        // Read once; a failed refresh has cleared it, so such a screen finishes without result
        // extras.
        val data = detail
        if (data != null) {
            val builder = IntentBuilder(activity)
            // The list always gets commentNum, plus the one extra backResult picks, e.g. by
            // default "hadLike" with the post's like flag.
            builder.putStringExtra("commentNum", data.commentNum)
            val (key, value) = backResult(data)
            builder.putStringExtra(key, value)
            builder.setResultAndFinish()
        } else {
            // Nothing loaded, so nothing is reported back and the activity simply finishes.
            activity?.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key runs onBack; every other key falls straight through to the return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack()
        }
        // The key stays unconsumed after onBack has run.
        return false
    }
}
