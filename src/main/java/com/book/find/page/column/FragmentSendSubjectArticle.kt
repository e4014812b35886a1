/*
 * Lets the user write a title and body for an article sent to the subject whose id arrives in the
 * "id" argument, with live character counters, length checks before sending, and a call to
 * FindApi.sendSubjectArticle. Drafts live in CacheDraft: setupViews shows a guide on the first
 * visit, and on later visits offers to restore a saved title and content, while onStop writes the
 * current text back. draftEnabled links these paths: a successful send or a back press with
 * nothing typed sets it false, so the next onStop clears both saved fields instead of saving them.
 */
package com.book.find.page.column

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.databinding.FindFragmentSendSubjectArticleBinding
import com.book.find.http.FindApi
import kotlinx.coroutines.launch
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.R as PlankR
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.extend.stripWhitespace
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import dialogs.showConfirmDialog
import errors.GlobalErrorHandler
import app.util.ToastManager
import viewext.click

@Route(path = "/find/fragment_send_subject_article")
class FragmentSendSubjectArticle : FragmentCommon() {

    private val bindingDelegate = FragmentBindingLazy(FindFragmentSendSubjectArticleBinding::class) { layoutInflater }
    val viewBinding: FindFragmentSendSubjectArticleBinding by bindingDelegate

    // 投稿成功后不需要在onStop()时保存输入内容到草稿
    var draftEnabled = true

    /**
     * Empty when there are no arguments or no "id" key, and it is sent to the API as it stands.
     */
    private val subjectId: String by lazy { arguments?.getString("id").orEmpty() }

    override fun setupViews() {
        super.setupViews()
        viewBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Shows the raw length, spaces included, so 7 typed characters display "7/20"; the
                // 20 only appears here and limits nothing, since the send check uses a minimum of
                // 5.
                viewBinding.tvTitleSize.text = s?.length.toString() + "/20"
            }
        })
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewBinding.tvContentSize.text = s?.length.toString() + "/20000"
            }
        })
        // The guide and the restore offer exclude each other: while the key is absent no restore
        // is offered, and the key is written only when the guide is closed.
        if (!CacheDraft.sp.contains2("KEY_GUIDE_SUBJECT")) {
            le_2.l(this) {
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
                onCloseCallback = {
                    CacheDraft.sp.putInt(1, "KEY_GUIDE_SUBJECT")
                }
            }
        } else {
            val draftTitle = CacheDraft.sp.getString2("KEY_SUBJECT_TITLE")
            val draftContent = CacheDraft.sp.getString2("KEY_SUBJECT_CONTENT")
            // A restore is offered if either field has saved text. Declining clears both saved
            // fields. Accepting fills both inputs, which also refreshes the counters through the
            // watchers registered above.
            if (!draftTitle.isNullOrEmpty() || !draftContent.isNullOrEmpty()) {
                showConfirmDialog {
                    message = i0_2.d("是否恢复上次编辑的内容")
                    cancelText = i0_2.d("不恢复")
                    onCancelCallback = {
                        CacheDraft.saveSubjectTitle("")
                        CacheDraft.saveSubjectContent("")
                    }
                    confirmText = i0_2.d("恢复")
                    onConfirmCallback = {
                        viewBinding.etTitle.setText(draftTitle)
                        viewBinding.etContent.setText(draftContent)
                    }
                }
            }
        }
    }

    override fun getTitleBarText(): String {
        return i0_2.d("投稿专栏文章")
    }

    override fun onInitViewClick() {
        commonActivity.simpleTitleBar?.addImageView(R.drawable.find_icon_tuijian_tishi, PlankR.dimen.px_17, PlankR.dimen.px_18, onClick = {
            le_2.l(this) {
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
            }
        })
        viewBinding.rbOk.click {
            // Only the first failing rule shows a toast, and the title is checked before the
            // content.
            val pass = when {
                // Lengths are measured on the stripWhitespace result, while the unstripped text is
                // what gets sent.
                viewBinding.etTitle.text.toString().stripWhitespace().length < 5 -> {
                    ToastManager.getInstance().showToast(0, "标题不能少于5个字")
                    false
                }

                viewBinding.etContent.text.toString().stripWhitespace().length < 500 -> {
                    ToastManager.getInstance().showToast(0, "内容不够丰满，码够500字才可发表")
                    false
                }

                else -> true
            }
            if (pass) {
                // Disabled before the request starts. Only the error callback enables it again, so
                // after a success it stays disabled.
                viewBinding.rbOk.isEnabled = false
                lifecycleScope.launch {
                    showLoading("")
                    val articleName = viewBinding.etTitle.text.toString()
                    val articleContent = viewBinding.etContent.text.toString()
                    val localSubjectId = subjectId
                    // The error lambda re-enables the button and passes the error to the global
                    // handler. The run block executes only when await returns a non-null result,
                    // and dismissLoading follows on either path.
                    FindApi.sendSubjectArticle(localSubjectId, articleName, articleContent)
                        .await {
                            viewBinding.rbOk.isEnabled = true
                            GlobalErrorHandler.errorHandler?.invoke(it)
                        }?.run {
                            // Set before the dialog opens, so leaving the screen afterwards clears
                            // the draft in onStop instead of saving it.
                            draftEnabled = false
                            le_2.l(this@FragmentSendSubjectArticle, SingleTipDialogConfig(this@FragmentSendSubjectArticle))
                        }
                    dismissLoading()
                }
            }
        }
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun onStop() {
        super.onStop()
        if (draftEnabled) {
            val title = viewBinding.etTitle.text.toString()
            // A field that is empty after stripWhitespace is stored as "", so a later visit does
            // not offer to restore whitespace.
            if (title.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveSubjectTitle(title)
            } else {
                CacheDraft.saveSubjectTitle("")
            }
            val content = viewBinding.etContent.text.toString()
            if (content.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveSubjectContent(content)
            } else {
                CacheDraft.saveSubjectContent("")
            }
        } else {
            CacheDraft.saveSubjectTitle("")
            CacheDraft.saveSubjectContent("")
        }
    }

    /**
     * Back is always consumed, and returns true whether or not the screen closes. Other keys
     * return false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val title = viewBinding.etTitle.text.toString()
                val content = viewBinding.etContent.text.toString()
                val shouldShow = draftEnabled
                // A save prompt appears only while drafts are enabled and at least one field has
                // non-whitespace text.
                if (shouldShow && (title.stripWhitespace().isNotEmpty() || content.stripWhitespace().isNotEmpty())) {
                    showConfirmDialog(SaveDraftDialogConfig(this))
                } else {
                    // Clearing the flag here makes the onStop that follows navigateBack erase any
                    // stored draft.
                    draftEnabled = false
                    navigateBack()
                }
                true
            }

            else -> false
        }
    }
}
