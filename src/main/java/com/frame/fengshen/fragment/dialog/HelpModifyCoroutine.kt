/*
 * Sends the controller's current book source to the help-modify endpoint as one JSON form
 * parameter, with a loading indicator shown while it runs. On a non-null result it thanks the user
 * and runs the callback. The loading indicator is dismissed after the await returns, whatever the
 * result.
 */
package com.frame.fengshen.fragment.dialog

import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.fengshen.bean.HelpModifySourceParam
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import errors.GlobalErrorHandler
import text.StringUtils
import http.request.HttpMethod
import http.request.PostRequest
import app.util.JsonUtils
import app.util.ToastManager

internal class HelpModifyCoroutine(
    private val fragment: FragmentCommon,
    private val controller: RecommendPayController,
    private val callBack: () -> Unit,
) {
    suspend fun execute() {
        fragment.showLoadingCancelable("发送中", false)
        val bookSource = controller.source
        // Only the identifying fields and the five rule groups are copied; toSourceId takes the
        // source's mmSourceId and bookSourceUrl takes its miBookSourceUrl.
        val bean = HelpModifySourceParam(
            toSourceId = bookSource.mmSourceId,
            bookSourceComment = bookSource.bookSourceComment,
            bookSourceName = bookSource.bookSourceName,
            bookSourceUrl = bookSource.miBookSourceUrl,
            searchUrl = bookSource.searchUrl,
            bookUrlPattern = bookSource.bookUrlPattern,
            ruleBookInfo = bookSource.getBookInfoRule(),
            ruleExplore = bookSource.getExploreRule(),
            ruleSearch = bookSource.getSearchRule(),
            ruleContent = bookSource.getContentRule(),
            ruleToc = bookSource.getTocRule(),
        )
        val data = JsonUtils.toJson(bean)
        val split = ApiConfig.baseUrl() + "v1/source/recommend/help_modify"
        val request = PostRequest(split, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.setOnlyNetwork()
        request.addParam("data", data, false)
        // Errors are passed to the global handler when one is set; a null result skips the thanks
        // toast and the callback.
        val await = awaitResult(HttpClient.toAwait(request), { GlobalErrorHandler.errorHandler?.invoke(it) })
        await?.let {
            ToastManager.getInstance().showIconToast("感谢您的推荐")
            callBack()
        }
        fragment.dismissLoading()
    }
}
