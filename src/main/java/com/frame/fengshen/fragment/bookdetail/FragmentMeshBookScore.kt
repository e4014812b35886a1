/*
 * A routed screen where the user writes a book review and sets a star rating, then posts both with
 * the book's details to the comment endpoint. The book fields come from the launch arguments
 * through parseArguments, and the editor shows a live character count. The confirm button's click
 * handler checks the text, turns the rating bar value into a score string and launches
 * submitComment in the lifecycle scope. A non-null response launches ScoreSendSuccessCoroutine
 * with this fragment.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.plank.extend.stripWhitespace
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.textview.RoundButton
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentMeshBookScoreBinding
import com.frame.plank.datastore.ApiConfig
import text.StringUtils
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import errors.GlobalErrorHandler
import http.request.HttpMethod
import http.request.PostRequest
import app.util.NumberUtils
import app.util.ToastManager
import viewbinding.FragmentBindingLazy

@Route(path = "/fengshen/fragment_mesh_book_score")
class FragmentMeshBookScore : FragmentCommon() {

    private val binding = FragmentBindingLazy(FengshenFragmentMeshBookScoreBinding::class) { layoutInflater }
    /**
     * The four book fields start as "" and stay "" when the bundle lacks the key or holds null.
     * submitComment sends them as they are.
     */
    var bookUuid = ""
    var bookName = ""
    var bookAuthor = ""
    var bookCover = ""

    override fun getTitleBarTextRes(): Int {
        return R.string.fengshen_shupingdafen
    }

    override fun onViewReady() {
        super.onViewReady()
        val etContent: TextView = viewBinding.etContent
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The label is refreshed after every edit. The 1000 is fixed text here.
                viewBinding.tvContentSize.text = "${s?.length}/1000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        viewBinding.etContent.setOnEditorActionListener(ScoreEditorActionListener(this))
    }

    override fun onInitViewClick() {
        viewBinding.rbOk.click {
            // The button is disabled first so that repeated taps don't start a second request. The
            // empty-text path and the failure paths re-enable it, but a successful submission does
            // not.
            it.isEnabled = false
            val content = viewBinding.etContent.text.toString().stripWhitespace()
            // The bar value is formatted, parsed back (0.0 if unparsable), then formatted again.
            // For example, 3.5 stars are doubled below to 7.0 before formatNumber turns it into
            // the string sent as star.
            val rating = NumberUtils.formatNumber(NumberUtils.formatNumber(viewBinding.ratingBar.rating.toDouble()).toDoubleOrNull() ?: 0.0)
            // The rating bar's value is doubled to give the submitted score.
            val rating2 = NumberUtils.multiplyAll(2.0, rating.toDoubleOrNull() ?: 0.0)
            val star = NumberUtils.formatNumber(rating2)
            when {
                content.isNotEmpty() -> {
                    // If submitComment throws, this error callback re-enables the button.
                    lifecycleScope.tryLaunch({ _ -> it.isEnabled = true }) {
                        submitComment(content, star, it as RoundButton)
                    }
                }
                else -> {
                    it.isEnabled = true
                    // Text that is empty after whitespace is stripped only shows this toast, and
                    // no request is made.
                    ToastManager.getInstance().showToast(0, "请输入评论内容")
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    val viewBinding get() = binding.value

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun parseArguments(bundle: Bundle?) {
        // Each key is copied only when it is present, so a missing key keeps the previous value.
        if (bundle?.containsKey("bookUUID") == true) {
            bookUuid = bundle.getString("bookUUID") ?: ""
        }
        if (bundle?.containsKey("bookName") == true) {
            bookName = bundle.getString("bookName") ?: ""
        }
        if (bundle?.containsKey("bookAuthor") == true) {
            bookAuthor = bundle.getString("bookAuthor") ?: ""
        }
        if (bundle?.containsKey("bookCover") == true) {
            bookCover = bundle.getString("bookCover") ?: ""
        }
    }


    /** Closes the review page once the sent review's toast has been seen (ScoreSendSuccessCoroutine). */
    fun finishScoring() {
                activity?.finish()
    }

    /**
     * The loading indicator is shown before the request and dismissed after await returns, whether
     * it returned a result or null.
     */
    private suspend fun submitComment(content: String, star: String, button: RoundButton) {
        setLoading(true)
        val url = ApiConfig.baseUrl() + "v1/book_read/book_comment"
        val requestPost = PostRequest(
            url,
            HttpMethod.POST
        ).apply {
            // Each request gets a fresh UUID as its tag.
            tag = StringUtils.UUID()
            addParam("book_uuid", bookUuid, false).addParam("content", content, false)
                .addParam("star", star, false).addParam("name", bookName, false)
                .addParam("author", bookAuthor, false).addParam("cover", bookCover, false)
                .addParam("reading_type", "1", false)
        }
        // On failure, onError passes the error to the global handler and re-enables the button.
        val result = HttpClient.toAwait(requestPost).await(onError = { e ->
            GlobalErrorHandler.errorHandler?.invoke(e)
            button.isEnabled = true
        })
        // Only a non-null result counts as success and starts the follow-up coroutine.
        if (result != null) {
            lifecycleScope.tryLaunch(block = ScoreSendSuccessCoroutine(this))
        }
        dismissLoading()
    }

}
