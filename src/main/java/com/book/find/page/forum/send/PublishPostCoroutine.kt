/*
 * Publishes a forum post from ActivitySendForumPost under a non-cancelable progress dialog. Each
 * picture is first compressed and uploaded in media-list order, and its URL is cached in the view
 * model by original path. Any failed upload stops the whole publish. After that a single POST is
 * built from the content, the selected books, the joined image URLs, the reward and the topic. On
 * success the draft flag is cleared and the activity finishes with RESULT_OK.
 */
package com.book.find.page.forum.send

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.widget.Toast
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.await.retry
import com.luck.picture.lib.entity.LocalMedia
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import errors.GlobalErrorHandler
import app.util.ContextUtils
import http.request.HttpMethod
import http.request.PostRequest
import text.StringUtils
import top.zibin.luban.Luban
import app.util.ToastManager
import java.io.File

/**
 * 发布动态：先逐张上传图片，再提交帖子内容。
 */
object PublishPostCoroutine {

    suspend fun ActivitySendForumPost.publish() {
        val dialog = ProgressDialog.show(this, null, "发送中...")
        dialog.setCancelable(false)

        // 1. 上传图片：已上传过的直接取缓存 url，其余走一次 FindApi.uploadImg，await 拿 url
        val uploadedUrls = mutableListOf<String>()
        // Set when any image upload fails. The loop still goes on to the remaining images, and the
        // publish is abandoned afterwards.
        var anyFailed = false
        val mediaItems = viewModel.mediaList
        if (mediaItems.isNotEmpty()) {
            mediaItems.map { File(it.realPath) }.forEach { file ->
                if (viewModel.uploadedImageUrls.containsKey(file.absolutePath)) {
                    uploadedUrls.add(viewModel.uploadedImageUrls[file.absolutePath] ?: "")
                    return@forEach
                }
                // 压缩图片，失败则用原图上传
                val compressFile = try {
                    // Luban compresses the image. Any exception falls back to uploading the
                    // original file.
                    Luban.with(this).load(file.absolutePath).get(file.absolutePath)
                } catch (e: Exception) {
                    File(file.absolutePath)
                }
                val req = FindApi.uploadImage(compressFile)
                val imageData = req.retry(10).awaitOrNull { }
                val url = imageData?.sortImgUrl

                // A null result or an empty URL both count as failure. The empty error lambda
                // means no error is reported here.
                if (imageData != null && !url.isNullOrEmpty()) {
                    viewModel.uploadedImageUrls[file.absolutePath] = url
                    uploadedUrls.add(viewModel.uploadedImageUrls[file.absolutePath] ?: "")
                } else {
                    anyFailed = true
                    // Exits only the current item, not the loop.
                    return@forEach
                }
            }
        }

        if (anyFailed) {
            dialog.dismiss()
            ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "图片上传错误，请重试")
            return
        }

        // 2. 拼装请求 body
        val images = if (uploadedUrls.isNotEmpty()) uploadedUrls.joinToString("@") else ""
        // Book ids become a comma-separated string, for example "12,57". An empty selection omits
        // the parameter.
        val bookIds = viewModel.selectedBooks.joinToString(",") { it.bookMainId.toString() }
        val reward = rewardSetting
        // The whole amount goes to one currency, chosen by the midou flag. For example,
        // midou=false with amount 50 sends award_ticket=50 and omits award_midou.
        val awardMidou = if (reward.midou) reward.amount else 0
        val awardTicket = if (!reward.midou) reward.amount else 0
        val content = viewBinding.etContent.text.toString()
        val topicId = viewModel.selectedTopic?.topicId

        val request = PostRequest(ApiConfig.baseUrl() + "v1/says/post_circle", HttpMethod.POST)
        request.tag = StringUtils.UUID()
        request.addParam("type", 2, false)
        // addParam returns the builder that the later optional parameters and HttpClient.toAwait
        // use. Empty or zero values are left out.
        val params = request.addParam("content", content, false)
        if (bookIds.isNotEmpty()) params.addParam("book_main_ids", bookIds)
        if (images.isNotEmpty()) params.addParam("images", images)
        if (awardMidou > 0) params.addParam("award_midou", awardMidou)
        if (awardTicket > 0) params.addParam("award_ticket", awardTicket)
        if (topicId != null) {
            params.addParam("type_id", topicId, false)
        }

        // 3. 发送
        val responsePost = HttpClient.toAwait(params).awaitOrNull {
            dialog.dismiss()
            GlobalErrorHandler.errorHandler?.invoke(it)
        }
        if (responsePost != null) {
            dialog.dismiss()
            // Clearing this flag stops the draft from being saved once the post has been
            // published.
            viewModel.shouldSaveDraft = false
            if (rewardSetting.amount > 0) {
                val msg = "冻结赏金" + rewardSetting.amount +
                    (if (rewardSetting.midou) "野果" else "书票") +
                    "，待支付给最佳答主"
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, msg)
            }
            val activity: Activity = this
            val intent = Intent()
            // The result is set and the activity finished only while the activity is still alive.
            if (ContextUtils.isActivityAlive(activity)) {
                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
