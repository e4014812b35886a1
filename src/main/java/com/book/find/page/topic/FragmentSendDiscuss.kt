/*
 * Implements a screen for composing a discussion post under the topic passed in the arguments,
 * with a title, a content body and a picture grid. onInitStart shows the first-use tip on the
 * first visit; on later visits it offers to restore a cached draft. The send button validates the
 * input, compresses and uploads each picture, posts the form, then finishes the activity with
 * RESULT_OK. The picture grid and the MediaSelectionListener overrides keep selectedMedia in step
 * with the adapter. shouldSaveDraft is shared state: tryExit and a successful post set it, and
 * onStop reads it to either store the draft or blank it.
 */
package com.book.find.page.topic

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.SelectPictureData
import com.book.find.bean.SelectPictureProvider
import com.book.find.databinding.FindFragmentSendDiscussBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.await.retry
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.extend.stripWhitespace
import com.frame.plank.http.HttpClient
import com.google.android.gms.internal.ads.le_2
import dialogs.showConfirmDialog
import com.frame.plank.widget.ui.FragmentCommon
import com.luck.picture.lib.entity.LocalMedia
import text.StringUtils
import errors.GlobalErrorHandler
import app.picture.MediaSelectionListener
import http.request.HttpMethod
import http.request.PostRequest
import top.zibin.luban.Luban
import app.util.ContextUtils
import utils.ResUtils
import app.util.ToastManager
import viewext.click
import viewbinding.FragmentBindingLazy
import java.io.File

@Route(path = "/find/FragmentSendDiscuss")
class FragmentSendDiscuss : FragmentCommon(), MediaSelectionListener {

    private val binding by FragmentBindingLazy(FindFragmentSendDiscussBinding::class) { layoutInflater }

    /**
     * true 需要保存草稿，false 不需要保存草稿
     */
    private var shouldSaveDraft = true
    /**
     * Empty when the arguments are missing; it is used both as the post's type_id and inside the
     * draft keys.
     */
    private var topicId: String = ""
    /**
     * Live list of picked pictures, in grid order; the upload loop walks it in this order.
     */
    private val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Keyed by the original file's absolute path, so pictures already uploaded in a failed attempt
     * are not uploaded again on the next tap.
     */
    private val uploadedUrls = LinkedHashMap<String, String>() // path -> server url

    override fun parseArguments(args: Bundle?) {
        topicId = args?.getString("topicId").orEmpty()
    }

    override fun onInitStart() {
        super.onInitStart()
        binding.rvPicList.adapter = adapter
        // Must run after the adapter is attached; with an empty list the grid shows only the
        // trailing add cell.
        setSelectedMedia(arrayListOf())

        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter only displays the length: for example, 7 characters show "7/20".
                binding.tvTitleSize.text = "${s?.length}" + "/20"
            }
        })

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvContentSize.text = "${s?.length}" + "/3000"
            }
        })

        // On the first visit the tip is shown and restoring a draft is not offered; closing the
        // tip stores the flag so later visits take the else branch.
        val hasUseTipCache = CacheDraft.sp.contains2("KEY_GUIDE_DISCUSS")
        if (!hasUseTipCache) {
            le_2.l(this) {
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
                onCloseCallback = {
                    CacheDraft.sp.putInt(1, "KEY_GUIDE_DISCUSS")
                }
            }
        } else {
            // The key joins the prefix, the user uuid and topicId, so drafts are kept per user and
            // per topic; a missing user inserts the text "null".
            val cacheTitle = CacheDraft.sp
                .getString2("KEY_DISCUSS_TITLE" + AppServices.getUserCenterService().getUserInfo()?.uuid + topicId)
            val cacheContent = CacheDraft.sp
                .getString2("KEY_DISCUSS_CONTENT" + AppServices.getUserCenterService().getUserInfo()?.uuid + topicId)
            // The prompt appears when either field has a stored value; onStop stores
            // whitespace-only fields as "", so those never trigger it.
            if (!cacheTitle.isNullOrEmpty() || !cacheContent.isNullOrEmpty()) {
                showConfirmDialog {
                    message = i0_2.d("是否恢复上次编辑的内容")
                    cancelText = i0_2.d("不恢复")
                    // Declining blanks both stored fields.
                    onCancelCallback = {
                        CacheDraft.saveDiscussTitle(topicId, "")
                        CacheDraft.saveDiscussContent(topicId, "")
                    }
                    confirmText = i0_2.d("恢复")
                    onConfirmCallback = {
                        binding.etTitle.setText(cacheTitle)
                        binding.etContent.setText(cacheContent)
                    }
                }
            }
        }
    }

    override fun getContentView(): View = binding.root

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    override fun getTitleBarTextRes(): Int = R.string.find_fabutaolun

    override fun onInitViewClick() {
        // The title-bar back arrow goes through tryExit, the same path as the hardware back key in
        // onKeyDown.
        getCommonActivity().simpleTitleBar?.binding?.ivBack?.click {
            tryExit()
        }

        getCommonActivity().simpleTitleBar?.addImageView(
            iconRes = R.drawable.find_icon_tuijian_tishi,
            iconWidth = com.frame.plank.R.dimen.px_17,
            iconHeight = com.frame.plank.R.dimen.px_18,
        ) {
            le_2.l(this) {
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
            }
        }

        // Each failed check shows a toast and returns before the button is disabled, so the user
        // can correct the input and tap again.
        binding.rbOk.click {
            lifecycleScope.mainScope {
                val title = binding.etTitle.text.toString()
                if (title.stripWhitespace().isEmpty()) {
                    ToastManager.getInstance().showToast(0, "请输入标题")
                    return@mainScope
                }
                val content = binding.etContent.text.toString()
                if (content.stripWhitespace().isEmpty()) {
                    ToastManager.getInstance().showToast(0, "请输入内容")
                    return@mainScope
                }

                // Length counts the raw text including spaces: "a   b" has 5 characters and
                // passes, "abcd" fails.
                if (content.length < 5) {
                    ToastManager.getInstance().showToast(0, "输入内容太少了")
                    return@mainScope
                }

                if (!NetUtils.isConnected()) {
                    val msg = ResUtils.getString(com.frame.plank.R.string.plank_network_error)
                    if (msg != null) {
                        ToastManager.getInstance().showToast(0, msg)
                    }
                    return@mainScope
                }

                // Sending is blocked while any selected item matches LocalMediaFilter.
                if (selectedMedia.stream().filter(LocalMediaFilter).count() > 0) {
                    le_2.l(this@FragmentSendDiscuss) {
                        message = i0_2.d("不可上传含有二维码等信息的图片，请删除后重试！")
                    }
                    return@mainScope
                }

                // Disabled before the suspending work so repeated taps cannot start a second
                // upload; the error paths below re-enable it.
                binding.rbOk.isEnabled = false

                // Not cancelable, so the dialog stays up while the coroutine is suspended in
                // uploads or the post.
                val dialog: ProgressDialog = ProgressDialog.show(requireActivity(), null, "发送中...")
                dialog.setCancelable(false)
                val imageList = ArrayList<String>()
                var error = false
                if (selectedMedia.isNotEmpty()) {
                    val files = selectedMedia.map { File(it.realPath) }
                    files.forEach { file ->
                        if (uploadedUrls.containsKey(file.absolutePath)) {
                            imageList.add(uploadedUrls[file.absolutePath].orEmpty())
                        } else {
                            // 上传前先压缩，压缩失败时使用原图
                            val compressedPath = try {
                                // Luban writes the compressed copy and returns its File; any
                                // exception falls back to uploading the original file.
                                Luban.with(requireContext())
                                    .load(file.absolutePath)
                                    .get(file.absolutePath)
                            } catch (e: Exception) {
                                File(file.absolutePath)
                            }
                            // Retried up to 10 times. A null response or empty sortImgUrl sets
                            // error, but the loop still uploads and caches the remaining files.
                            val resp =
                                FindApi.uploadImage(compressedPath).retry(times = 10).await { }
                            val url = resp?.sortImgUrl
                            if (!url.isNullOrEmpty()) {
                                uploadedUrls[file.absolutePath] = url
                                imageList.add(uploadedUrls[file.absolutePath].orEmpty())
                            } else {
                                error = true
                            }
                        }
                    }
                }

                // One failed picture aborts the post; the successful URLs stay in uploadedUrls for
                // the retry.
                if (error) {
                    dialog.dismiss()
                    ToastManager.getInstance().showToast(0, "图片上传错误，请重试")
                    binding.rbOk.isEnabled = true
                    return@mainScope
                }
                // URLs are joined with "@": ["u1","u2"] becomes "u1@u2". With no pictures the
                // images parameter is left out.
                val images = if (imageList.isNotEmpty()) imageList.joinToString("@") else ""
                val caregoryId = topicId
                val request = PostRequest(ApiConfig.baseUrl() + "v1/says/post_circle", HttpMethod.POST)
                request.tag = StringUtils.UUID()
                // The form sends type 4, title, content and type_id (the topic id), plus images
                // when present.
                request.addParam("type", 4, false)
                val param = request.addParam("title", title, false)
                    .addParam("content", content, false)
                    .addParam("type_id", caregoryId, false)
                if (images.isNotEmpty()) {
                    param.addParam("images", images)
                }
                // On failure the block restores the button, closes the dialog and forwards the
                // error; the null response then skips the success branch.
                val response = HttpClient.toAwait(param)
                    .awaitOrNull {
                        binding.rbOk.isEnabled = true
                        dialog.dismiss()
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }
                if (response != null) {
                    dialog.dismiss()
                    // Cleared so that the onStop triggered by finishing blanks the stored draft
                    // instead of saving the text just posted.
                    shouldSaveDraft = false
                    ToastManager.getInstance().showToast(0, "发布成功")
                    val activity: Activity? = this@FragmentSendDiscuss.activity
                    val resultIntent = Intent()
                    // If the fragment is detached or its activity is no longer alive, it returns
                    // without setting a result.
                    if (activity == null || !ContextUtils.isActivityAlive(activity)) {
                        return@mainScope
                    }
                    if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") &&
                        StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")
                    ) {
                        resultIntent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                    }
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Built lazily on first use in onInitStart; the provider is given this fragment, which
     * implements MediaSelectionListener.
     */
    private val adapter: MultiTypeAdapter<Any> by lazy {
        MultiTypeAdapter<Any>().apply {
            register(SelectPictureData::class.java, SelectPictureProvider(getCommonActivity(), this@FragmentSendDiscuss))
        }
    }

    /**
     * 配置需要显示的最大图片数量
     */
    override fun getMaxSelectNum(): Int = 3

    /**
     * Returns the live list rather than a copy, so callers that change it change this screen's
     * state directly.
     */
    override fun getSelectedMedia(): MutableList<LocalMedia> = selectedMedia

    /**
     * Rebuilds the grid as one cell per picture plus an add cell while below the maximum: 2
     * pictures give 3 cells, 3 pictures give 3 cells with no add cell.
     */
    override fun setSelectedMedia(list: ArrayList<LocalMedia>) {
        selectedMedia.clear()
        selectedMedia.addAll(list)
        val ret = ArrayList<Any>()
        selectedMedia.forEach { ret.add(SelectPictureData(it)) }
        if (ret.size < getMaxSelectNum()) {
            ret.add(SelectPictureData())
        }
        adapter.refresh(ret.primary())
    }

    /**
     * 移除已选择的图片
     */
    override fun addMedia(media: LocalMedia) {
        // The grid is rebuilt the same way as in setSelectedMedia, so removing one of three
        // pictures brings the add cell back.
        selectedMedia.remove(media)
        val elements = ArrayList<Any>()
        for (m in selectedMedia) {
            elements.add(SelectPictureData(m))
        }
        if (elements.size < getMaxSelectNum()) {
            elements.add(SelectPictureData())
        }
        adapter.refresh(elements.primary())
    }

    /**
     * 检查是否需要保存草稿
     */
    override fun onStop() {
        super.onStop()
        // Whitespace-only fields are stored as "" rather than kept, which keeps the restore prompt
        // from showing an empty draft.
        if (shouldSaveDraft) {
            val title = binding.etTitle.text.toString()
            if (title.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveDiscussTitle(topicId, title)
            } else {
                CacheDraft.saveDiscussTitle(topicId, "")
            }

            val content = binding.etContent.text.toString()
            if (content.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveDiscussContent(topicId, content)
            } else {
                CacheDraft.saveDiscussContent(topicId, "")
            }
        } else {
            // Reached after a successful post or a "don't save" choice; both stored fields are
            // blanked.
            CacheDraft.saveDiscussTitle(topicId, "")
            CacheDraft.saveDiscussContent(topicId, "")
        }
    }

    /**
     * 返回键按退出逻辑处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed and routed through tryExit; all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryExit()
            return true
        }
        return false
    }

    private fun tryExit() {
        val title = binding.etTitle.text.toString()
        val content = binding.etContent.text.toString()
        // The save prompt appears only while saving is still wanted and a field has non-whitespace
        // text. Whichever button is chosen sets the flag that onStop reads after navigateBack.
        if (shouldSaveDraft && (title.stripWhitespace().isNotEmpty() || content.stripWhitespace().isNotEmpty())) {
            showConfirmDialog {
                message = i0_2.d("是否保存到草稿")
                confirmText = i0_2.d("保存")
                onConfirmCallback = {
                    shouldSaveDraft = true
                    navigateBack()
                }

                cancelText = i0_2.d("不保存")
                onCancelCallback = {
                    shouldSaveDraft = false
                    navigateBack()
                }
            }
        } else {
            // Nothing worth keeping, so the flag is cleared and onStop blanks any older draft for
            // this topic.
            shouldSaveDraft = false
            navigateBack()
        }
    }
}
