/*
 * Builds the screen for publishing a recommendation: a tag picker, title and content fields with
 * live length counters, and a list of linked books chosen through a routed picker. The ViewModel
 * holds the chosen tag id (lastIndex), the chosen books (items) and the firstLoad flag.
 * parseArguments seeds lastIndex, onViewReady falls back to the first tag, and the submit button
 * posts all of these in one request. onStop saves title and content to CacheDraft, and the next
 * entry offers them back. A successful post clears firstLoad, so the draft is wiped instead of
 * saved.
 */
package com.book.find.page.recommend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.databinding.FindFragmentSendRecommendBookBinding
import com.book.find.databinding.FindTabBestRecommendBookBinding
import com.dorvilin.base.ext.primary
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R as PlankR
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.TabState
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.extend.stripWhitespace
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.ads.le_2
import text.StringUtils
import app.util.DimenUtils
import app.util.ContextUtils
import app.util.ToastManager
import viewbinding.FragmentBindingLazy
import dialogs.showConfirmDialog
import errors.GlobalErrorHandler
import http.request.HttpMethod
import http.request.PostRequest
import app.util.NumberUtils
import span.ContentSpan
import viewext.hide
import viewext.click
import viewext.show

/**
 * 推荐发布界面
 *
 */
@Route(path = "/find/FragmentSendRecommendBook")
class FragmentSendRecommend : FragmentCommon() {

    /**
     * The binding is created lazily from the layout inflater, so viewBinding should first be read
     * once the view is being built, as getContentView does.
     */
    private val viewBindingDelegate =
        FragmentBindingLazy(FindFragmentSendRecommendBookBinding::class) { layoutInflater }
    private val viewBinding get() = viewBindingDelegate.value

    val viewModel by viewModels<SendRecommendViewModel>()

    /**
     * Registers RecommendBookProvider only for BookShelfData and gives it this fragment; items of
     * any other class have no provider.
     */
    private val bookAdapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(BookShelfData::class.java, RecommendBookProvider(this@FragmentSendRecommend))
        }
    }


    override fun parseArguments(bundle: Bundle?) {
        // The tagId argument arrives as a string, with 0 passed to parseIntOr as the fallback. A
        // missing bundle or key gives "-1", and onViewReady may later replace that with the first
        // tag's id.
        viewModel.lastIndex = NumberUtils.parseIntOr(0, bundle?.getString("tagId") ?: "-1")
    }

    override fun getContentView(): View = viewBinding.root

    override fun onViewReady() {
        super.onViewReady()

        viewBinding.rvBookList.adapter = bookAdapter
        // The heading is given to f0_2.h as three spans: a bold label, a two-space gap, then a
        // 13-size hint in the h3 text colour.
        f0_2.h(
            viewBinding.tvRecommendBookTitle, false,
            *arrayOf(
                ContentSpan().apply {
                    text = getString(R.string.find_guanlianshuji)
                    bold = true
                },
                ContentSpan().apply {
                    text = "  "
                },
                ContentSpan().apply {
                    text = getString(R.string.find_zuiduoguanlian)
                    bold = false
                    size = 13F
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_text_h3_color)
                }
            )
        )

        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 2000. Only the counter is updated here, and a
                // null Editable prints "null/2000".
                viewBinding.tvContentSize.text = "${s?.length}/2000"
            }
        })

        viewBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same counter for the title, against 25.
                viewBinding.tvTitleSize.text = "${s?.length}/25"

            }
        })

        // Clears the chips before rebuilding them, so running this again does not add a second
        // set.
        viewBinding.flTags.removeAllViews()
        // Falls back to the first tag when the incoming id matches none. For example, tagId 7 with
        // tags 3 and 5 gives lastIndex 3. With no tags, lastIndex keeps its parsed value, and the
        // submit check blocks any negative value.
        if (TabState.tags.isNotEmpty() && TabState.tags.none { it.id == viewModel.lastIndex }) {
            viewModel.lastIndex = TabState.tags[0].id
        }
        TabState.tags.forEach {
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Leaves a px_10 gap above and to the right of each chip.
            layoutParams.setMargins(
                0, DimenUtils.getDimenPx(PlankR.dimen.px_10),
                DimenUtils.getDimenPx(PlankR.dimen.px_10), 0
            )
            // Inflated with attachToRoot false, so the single addView below attaches the chip with
            // these layout params.
            val itemView = FindTabBestRecommendBookBinding.inflate(
                commonActivity.layoutInflater,
                viewBinding.flTags,
                false
            )
            viewBinding.flTags.addView(itemView.root, layoutParams)
            itemView.root.text = it.tag
            // A chip starts selected when its id equals lastIndex.
            itemView.root.isSelected = viewModel.lastIndex == it.id
            // Single selection: the handler walks every child, selects only the tapped chip, then
            // stores that chip's captured tag id.
            itemView.root.click { view ->
                for (i in 0 until viewBinding.flTags.childCount) {
                    val child = viewBinding.flTags.getChildAt(i)
                    if (child == view) {
                        child.isSelected = true
                    } else {
                        child.isSelected = false
                    }
                }
                viewModel.lastIndex = it.id
            }
        }

        // 检查第一次进入推荐页
        if (!CacheDraft.sp.contains2("KEY_GUIDE_RECOMMEND")) {
            // The guide key is written only in onCloseCallback, so the tips return on each entry
            // until they are closed. Draft restore is offered only on entries where the key
            // already exists.
            le_2.l(this) {
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
                onCloseCallback = {
                    CacheDraft.sp.putInt(1, "KEY_GUIDE_RECOMMEND")
                }
            }
        } else {
            // Restore is offered when either saved value is non-empty. Declining clears both.
            // Confirming fills both fields, and their watchers then update the counters.
            val title = CacheDraft.sp.getString2("KEY_RECOMMEND_TITLE")
            val content = CacheDraft.sp.getString2("KEY_RECOMMEND_CONTENT")
            if ((title?.isNotEmpty() == true) || (content?.isNotEmpty() == true)) {
                showConfirmDialog {
                    message = i0_2.d("是否恢复上次编辑的内容")
                    cancelText = i0_2.d("不恢复")
                    onCancelCallback = {
                        CacheDraft.saveRecommendTitle("")
                        CacheDraft.saveRecommendContent("")
                    }
                    confirmText = i0_2.d("恢复")
                    onConfirmCallback = {
                        viewBinding.etTitle.setText(title)
                        viewBinding.etContent.setText(content)
                    }
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * Always true; the getter reads no state.
     */
    val photoAlbum: Boolean
        get() = true

    override fun getTitleBarTextRes(): Int = R.string.find_fabushudan

    override fun onInitViewClick() {
        // Adds a px_17 by px_18 tips icon to the title bar. Its tips have no onCloseCallback, so
        // tapping it never sets the guide key.
        commonActivity.simpleTitleBar?.apply {
            addImageView(
                R.drawable.find_icon_tuijian_tishi,
                PlankR.dimen.px_17, PlankR.dimen.px_18
            ) {
                le_2.l(this@FragmentSendRecommend) {
                    title = getString(R.string.find_fabuxiaotishi)
                    message = getString(R.string.find_fabuxiaotishineirong)
                }
            }
        }
        viewBinding.flAddBook.click {
            // Routes to the bind fragment that hosts the store selection page.
            val route = p_2.b(
                "/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreSelect",
                Int.MIN_VALUE, "KEY_EXTRA"
            )
            // Passes the current choice as bookUUID values joined by commas, for example "a,b". An
            // empty list gives "", and a null UUID becomes an empty entry.
            route.putString(
                "ids",
                viewModel.items.map { it.bookUUID.orEmpty() }.joinToString(",")
            )
            route.navigateAsync(requireActivity()) { result ->
                // ActivityCommon hands each result to its fragments again, under another request code:
                // only the router's own answer (request 2020, the picker's success mark) counts.
                if (!result.hasAllExtras()) return@navigateAsync
                // The picker answers the whole choice; the books are read from the shelf.
                viewModel.items.clear()
                lifecycleScope.tryLaunch {
                    // Hands the returned ids and the ViewModel to SetSelectBooksCoroutine, which
                    // gets refreshBookList as its callback and is invoked within this coroutine
                    // scope.
                    SetSelectBooksCoroutine(result.data?.getStringExtra("ids").orEmpty(), viewModel) { refreshBookList() }(this)
                }
            }
        }
        viewBinding.tvAddBook.click {
            // The text button reuses the frame's handler, so both open the same picker.
            viewBinding.flAddBook.callOnClick()
        }
        viewBinding.rbOk.click {
            // The checks run in order, and only the first failure shows a toast: tag, then title,
            // then content, then books. Whitespace-only text counts as empty.
            var canFabu = true
            if (viewModel.lastIndex < 0) {
                canFabu = false
                ToastManager.getInstance().showToast(0, "请输入选择一个标签吧")
            } else if (viewBinding.etTitle.text.toString().stripWhitespace().isEmpty()) {
                canFabu = false
                ToastManager.getInstance().showToast(0, "请输入推荐标题")
            } else if (viewBinding.etContent.text.toString().stripWhitespace().isEmpty()) {
                canFabu = false
                ToastManager.getInstance().showToast(0, "请输入推荐内容")
            } else if (viewModel.items.isEmpty()){
                canFabu = false
                ToastManager.getInstance().showToast(0, "请选择关联书籍")
            }
            if (canFabu) {
                // Disabled so the post cannot be sent twice. Only the error path turns it back on,
                // since success finishes the activity.
                viewBinding.rbOk.isEnabled = false
                lifecycleScope.tryLaunch {
                    showLoading("")
                    // The server receives bookMainId values, not the bookUUID values sent to the
                    // picker; a null id leaves an empty entry, as in ",12".
                    val ids = viewModel.items.map { it.bookMainId.orEmpty() }.joinToString(",")
                    val content = viewBinding.etContent.text.toString()
                    val title = viewBinding.etTitle.text.toString()
                    val tagId = viewModel.lastIndex
                    val request = PostRequest(ApiConfig.baseUrl() + "v1/says/post_circle", HttpMethod.POST)
                    // Each request gets a new random tag.
                    request.tag = StringUtils.UUID()
                    request.addParam("booklist_tag_id", tagId, false)
                    HttpClient.toAwait(
                        request.addParam("type", 3, false)
                            .addParam("content", content, false)
                            .addParam("title", title, false)
                            .addParam("book_main_ids", ids, false)
                    ).awaitOrNull {
                        // On failure this block re-enables submit and passes the error to the
                        // global handler. The null result then skips the success branch below.
                        viewBinding.rbOk.isEnabled = true
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }?.let {
                        // Clearing firstLoad makes onStop wipe the draft instead of saving the
                        // published text.
                        viewModel.firstLoad = false
                        // 发布成功后回传结果并关闭页面
                        // The loading closes first: dismissLoading leaves a finishing page's dialog open.
                        dismissLoading()
                        val hostActivity = activity
                        val intent = Intent()
                        // The result is set and the activity finished only while the host is
                        // alive. The extra's key and value are the same string.
                        if (hostActivity is Activity && ContextUtils.isActivityAlive(hostActivity)) {
                            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                            }
                            hostActivity.setResult(Activity.RESULT_OK, intent)
                            hostActivity.finish()
                        }
                    }
                    // Runs after both outcomes; on success it is a second dismiss.
                    dismissLoading()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // While firstLoad holds, each field is saved, or saved as "" when it is blank, so the next
        // entry only offers real text. Otherwise both are cleared.
        if (viewModel.firstLoad) {
            val title = viewBinding.etTitle.text.toString()
            if (title.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveRecommendTitle(title)
            } else {
                CacheDraft.saveRecommendTitle("")
            }
            val content = viewBinding.etContent.text.toString()
            if (content.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveRecommendContent(content)
            } else {
                CacheDraft.saveRecommendContent("")
            }
        } else {
            CacheDraft.saveRecommendTitle("")
            CacheDraft.saveRecommendContent("")
        }
    }

    /**
     * Back is always consumed. With firstLoad set and any non-blank field,
     * SaveDraftDialogConfigurator decides what happens. Otherwise firstLoad is cleared, so onStop
     * wipes the draft, and the page navigates back. Other keys return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val title = viewBinding.etTitle.text.toString()
            val content = viewBinding.etContent.text.toString()
            if (viewModel.firstLoad && (title.stripWhitespace().isNotEmpty() || content.stripWhitespace().isNotEmpty())) {
                // 提示是否保存草稿
                showConfirmDialog(SaveDraftDialogConfigurator(this))
            } else {
                viewModel.firstLoad = false
                navigateBack()
            }
            return true
        }
        return false
    }

    fun refreshBookList() {
        // With 0 books only the large add frame shows. With 1 to 15 books the list shows with the
        // small add text. With 16 or more the list shows with no add entry. Non-empty cases pass a
        // copy made by toList, not the live list.
        when (viewModel.items.size) {
            0 -> {
                viewBinding.tvAddBook.hide()
                viewBinding.flAddBook.show()
                viewBinding.rvBookList.hide()
            }

            in 1..15 -> {
                viewBinding.flAddBook.hide()
                viewBinding.tvAddBook.show()
                viewBinding.rvBookList.show()
                bookAdapter.refresh(viewModel.items.toList())
            }

            else -> {
                viewBinding.tvAddBook.hide()
                viewBinding.rvBookList.show()
                viewBinding.flAddBook.hide()
                bookAdapter.refresh(viewModel.items.toList())
            }
        }
    }
}
