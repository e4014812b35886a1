/*
 * Submits the controller's book source to the recommend endpoint, together with the chosen charge
 * amount, the help-update flag and the password. The source's full rule set is serialized to JSON
 * and sent as a single network-only form parameter tagged with a fresh UUID. A non-null result
 * shows a thanks toast, runs the callback and closes the recommend dialog. The loading indicator
 * is dismissed after the await, whatever the result.
 */
package com.frame.fengshen.fragment.dialog

import com.dorvilin.base.rxhttp.await.awaitResult
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.bean.RecommendSourceParam
import com.frame.fengshen.databinding.FengshenDialogRecommendToOfficialBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import errors.GlobalErrorHandler
import text.StringUtils
import http.request.HttpMethod
import http.request.PostRequest
import app.util.JsonUtils
import app.util.ToastManager

internal class RecommendCoroutine(
    private val fragment: FragmentCommon,
    private val controller: RecommendPayController,
    private val callBack: () -> Unit,
    private val dialog: NiceDialogFragment<FengshenDialogRecommendToOfficialBinding>,
) {
    suspend fun execute() {
        fragment.showLoadingCancelable("发送中", false)
        val bookSource = controller.source
        // All controller state is read once, up front, so the request carries the values as they
        // stood when submission began.
        val amount = controller.selectedAmount
        val helpEnabled = controller.helpEnabled
        val password = controller.password

        val bean = RecommendSourceParam(
            indexSourceType = bookSource.indexSourceType,
            exploreUrl = bookSource.exploreUrl,
            charge_midou = amount.toString(),
            help_update = if (helpEnabled) "0" else "1",
            help_update_passwd = password,
            bookSourceName = bookSource.bookSourceName,
            bookSourceUrl = bookSource.bookSourceUrl,
            ruleExplore = bookSource.getExploreRule(),
            ruleSearch = bookSource.getSearchRule(),
            searchUrl = bookSource.searchUrl,
            ruleBookInfo = bookSource.getBookInfoRule(),
            loginUrl = bookSource.loginUrl,
            header = bookSource.header,
            ruleToc = bookSource.getTocRule(),
            ruleContent = bookSource.getContentRule(),
            bookUrlPattern = bookSource.bookUrlPattern,
            miBookSourceUrl = bookSource.miBookSourceUrl,
        )
        val data = JsonUtils.toJson(bean)
        val split = ApiConfig.baseUrl() + "v1/source/recommend/recommend"
        val request = PostRequest(split, HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.setOnlyNetwork()
        request.addParam("data", data, false)
        // Errors are passed to the global handler when one is set; a null result leaves the
        // recommend dialog open and skips the callback.
        val await = awaitResult(HttpClient.toAwait(request), { GlobalErrorHandler.errorHandler?.invoke(it) })
        await?.let {
            ToastManager.getInstance().showIconToast("感谢您的推荐")
            callBack()
            dialog.dismiss()
        }
        fragment.dismissLoading()
    }
}
