/*
 * Fetches the report reasons from the server and shows the report dialog with them. When a reason
 * is confirmed, a second request reports the comment with that reason id. Both requests run in the
 * activity's lifecycle scope through tryLaunch, and each request shows its own loading indicator.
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
import text.StringUtils
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager

class ReportReplayAction(
    private val activity: ActivityFrame,
    private val commentId: String?,
) : Function0<Unit> {

    override fun invoke() {
        activity.lifecycleScope.tryLaunch {
            activity.showLoading()
            val url = androidx.camera.camera2.interop.i_2.a(
                ApiConfig.baseUrl(),
                "v1/says/report_reason_list",
                "url"
            )
            val request = PostRequest(url, HttpMethod.POST)
            request.tag = StringUtils.UUID()
            val reportReasonList = request.asSimpleClass<ReportReasonList>().await()
            // A null result shows no dialog, and the loading indicator is still dismissed below.
            if (reportReasonList != null) {
                ForumDialogs.showReportDialog(
                    activity,
                    reportReasonList.reason_list
                ) { reasonId ->
                    activity.lifecycleScope.tryLaunch {
                        activity.showLoading()
                        // A null comment id is sent as an empty string.
                        val id = commentId ?: ""
                        val url = androidx.camera.camera2.interop.i_2.a(
                            ApiConfig.baseUrl(),
                            "v1/says/report",
                            "url"
                        )
                        val request = PostRequest(url, HttpMethod.POST)
                        request.tag = StringUtils.UUID()
                        request.addParam("comment_id", id, false)
                        val params = request.addParam("reason_id", reasonId, false)
                        val success = params.asSimpleClass<String>().await()
                        // A null result gives no toast, and loading is dismissed either way.
                        if (success != null) {
                            val message = i0_2.d("举报成功")
                            ToastManager.getInstance().showIconToast(message)
                        }
                        activity.dismissLoading()
                    }
                }
            }
            // This is reached right after the dialog is shown, not after the user picks a reason.
            activity.dismissLoading()
        }
    }
}
