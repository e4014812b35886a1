/*
 * Reports a forum post in two requests, each launched on the activity's lifecycle scope. Invoking
 * the action fetches the report reasons and hands them to ForumDialogs.showReportDialog along with
 * a handler. When that handler is called with a reason id, it submits the post id and that reason.
 * Each request sits between showLoading and dismissLoading on the activity.
 */
package com.book.find.page.forum

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.book.find.bean.ReportReasonList
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.datastore.ApiConfig
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager
import text.StringUtils

/**
 * 功能描述：论坛说说 举报类
 */
class ReportSaysAction(
    private val activity: ActivityFrame,
    private val saysId: String?
) : () -> Unit {

    /**
     * Implementing the function type means a caller starts the whole report flow just by calling
     * the action.
     */
    override fun invoke() {
        launchReport()
    }

    /**
     * 举报说说，获取举报理由列表
     */
    private fun launchReport() {
        activity.lifecycleScope.tryLaunch {
            // The same activity is passed for both parameters, so the loading indicator and the
            // reason dialog belong to one screen.
            FetchReportReasons(activity, activity, saysId).fetch()
        }
    }

    private class FetchReportReasons(
        private val thisApply: ActivityFrame,
        private val activity: ActivityFrame,
        private val saysId: String?
    ) {

        suspend fun fetch() {
            thisApply.showLoading()
            val request = PostRequest(ApiConfig.baseUrl() + "v1/says/report_reason_list", HttpMethod.POST)
            request.tag = StringUtils.UUID()
            val result: ReportReasonList? = request.asSimpleClass<ReportReasonList>().await()

            // A null reply skips the dialog, but the code still goes on to dismiss the loading
            // indicator.
            result?.let {
                // The handler keeps the post id, so the later submit can pair it with whichever
                // reason the dialog reports.
                ForumDialogs.showReportDialog(
                    activity, it.reason_list, ReportSaysReasonHandler(activity, saysId)
                )
            }

            thisApply.dismissLoading()
        }

        private class ReportSaysReasonHandler(
            private val activity: ActivityFrame,
            private val saysId: String?
        ) : (String) -> Unit {

            override fun invoke(reasonId: String) {
                // Each call starts its own coroutine, so picking a reason twice sends two reports.
                activity.lifecycleScope.tryLaunch {
                    SubmitSaysReport(activity, saysId, reasonId).submit()
                }
            }

            private class SubmitSaysReport(
                private val activity: ActivityFrame,
                private val saysId: String?,
                private val reasonId: String
            ) {

                suspend fun submit() {
                    activity.showLoading()
                    val request = PostRequest(ApiConfig.baseUrl() + "v1/says/report", HttpMethod.POST)
                    request.tag = StringUtils.UUID()
                    // A null post id is sent as an empty string rather than left out.
                    request.addParam("says_id", saysId ?: "", false)
                    request.addParam("reason_id", reasonId, false)
                    val result: String? = request.asSimpleClass<String>().await()

                    result?.let {
                        ToastManager.getInstance().showIconToast(i0_2.d("举报成功"))
                    }

                    activity.dismissLoading()
                }
            }
        }

    }

}
