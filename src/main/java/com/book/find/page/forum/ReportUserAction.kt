/*
 * Reports a forum user in two requests, each launched on the activity's lifecycle scope. Invoking
 * the action fetches the report reasons from the same says reason-list endpoint that post reports
 * use. It then shows them through ForumDialogs.showReportDialog with a handler. When that handler
 * is called with a reason id, it submits the user report. Each request sits between showLoading
 * and dismissLoading.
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
 * 功能描述：论坛用户 举报类
 */
class ReportUserAction(
    private val activity: ActivityFrame,
    private val uuid: String?,
    private val reportFromType: Int
) : () -> Unit {

    override fun invoke() {
        launchReport()
    }

    /**
     * 举报用户，获取举报理由列表
     */
    private fun launchReport() {
        activity.lifecycleScope.tryLaunch {
            // Both ActivityFrame parameters receive the same activity, so the loading indicator
            // and the dialog share one screen.
            FetchUserReportReasons(activity, activity, uuid, reportFromType).fetch()
        }
    }

    private class FetchUserReportReasons(
        private val thisApply: ActivityFrame,
        private val activity: ActivityFrame,
        private val uuid: String?,
        private val reportFromType: Int
    ) {

        suspend fun fetch() {
            thisApply.showLoading()
            val request = PostRequest(ApiConfig.baseUrl() + "v1/says/report_reason_list", HttpMethod.POST)
            request.tag = StringUtils.UUID()
            val result: ReportReasonList? = request.asSimpleClass<ReportReasonList>().await()

            // With no reason list, no dialog appears and the flow ends by dismissing the loading
            // indicator.
            result?.let {
                // The uuid and reportFromType travel inside the handler until a reason is picked.
                ForumDialogs.showReportDialog(
                    activity, it.reason_list,
                    UserReportReasonHandler(activity, uuid, reportFromType)
                )
            }

            thisApply.dismissLoading()
        }

        private class UserReportReasonHandler(
            private val activity: ActivityFrame,
            private val uuid: String?,
            private val reportFromType: Int
        ) : (String) -> Unit {

            override fun invoke(reasonId: String) {
                activity.lifecycleScope.tryLaunch {
                    // Every call starts a separate coroutine and a separate request.
                    SubmitUserReport(
                        activity, uuid, reasonId, reportFromType
                    ).submit()
                }
            }

            private class SubmitUserReport(
                private val activity: ActivityFrame,
                private val uuid: String?,
                private val reasonId: String,
                private val reportFromType: Int
            ) {

                suspend fun submit() {
                    activity.showLoading()
                    val request = PostRequest(ApiConfig.baseUrl() + "v1/inform", HttpMethod.POST)
                    request.tag = StringUtils.UUID()
                    // A null uuid becomes an empty string in the to_uuid parameter.
                    request.addParam("to_uuid", uuid ?: "", false)
                    // The reason id chosen in the dialog is sent under the inform_type key.
                    request.addParam("inform_type", reasonId, false)
                    // The reportFromType value is passed through unchanged as from_type, and its
                    // values come from whoever built the action.
                    request.addParam("from_type", reportFromType, false)
                    val result: String? = request.asSimpleClass<String>().await()

                    // A null reply skips the success toast but still reaches the dismissLoading
                    // call below.
                    result?.let {
                        ToastManager.getInstance().showIconToast(i0_2.d("举报成功"))
                    }

                    activity.dismissLoading()
                }

            }

        }

    }

}
