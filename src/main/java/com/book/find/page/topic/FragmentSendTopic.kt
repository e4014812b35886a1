package com.book.find.page.topic

import android.app.ProgressDialog
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBindings
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.SelectPictureData
import com.book.find.bean.SelectPictureProvider
import com.book.find.databinding.FindFragmentSendTopicBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.retry
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.ImageUrlData
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.extend.stripWhitespace
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.internal.ads.le_2
import com.luck.picture.lib.entity.LocalMedia
import errors.GlobalErrorHandler
import app.util.ToastManager
import utils.ResUtils
import app.picture.MediaSelectionListener
import top.zibin.luban.Luban
import app.util4.IntCompareUtil
import java.io.File

@Route(path = "/find/FragmentSendTopic")
class FragmentSendTopic : FragmentCommon(), MediaSelectionListener {

    private val viewBinding by viewBindings<FindFragmentSendTopicBinding>()
    private val selectedMedia = ArrayList<LocalMedia>()

    private val adapter: MultiTypeAdapter<Any> by lazy {
        MultiTypeAdapter<Any>().apply {
            register(SelectPictureData::class.java, SelectPictureProvider(this@FragmentSendTopic.commonActivity, this@FragmentSendTopic))
        }
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        viewBinding.rvPicList.adapter = adapter
        setSelectedMedia(ArrayList())

        // 未显示过引导时弹出发布提示 Dialog，关闭后记录已显示
        if (!CacheDraft.sp.contains2("KEY_GUIDE_TOPIC")) {
            le_2.l(this){
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
                // The guide flag is written only on close, so dismissing the page without closing
                // the dialog shows it again next time.
                onCloseCallback = {
                    CacheDraft.sp.putInt(1, "KEY_GUIDE_TOPIC")
                }
            }
        }

    }
    override fun getMaxSelectNum(): Int = 1

    override fun getSelectedMedia(): List<LocalMedia> = selectedMedia

    /**
     * Despite its name this removes the given item, then rebuilds the list so the adapter always
     * shows at least one entry.
     */
    override fun addMedia(path: LocalMedia) {
        selectedMedia.remove(path)
        val ls = selectedMedia.mapTo(mutableListOf<Any>()) { SelectPictureData(it) }
        // An empty selection still gets one blank SelectPictureData, which acts as the add-picture
        // slot.
        if (ls.size < 1) {
            ls.add(SelectPictureData())
        }
        adapter.refresh(ls)
    }

    /**
     * Replaces the whole selection; called with an empty list at init so the blank add slot
     * appears before any picking.
     */
    override fun setSelectedMedia(list: ArrayList<LocalMedia>) {
        selectedMedia.clear()
        selectedMedia.addAll(list)
        val ls = selectedMedia.mapTo(mutableListOf<Any>()) { SelectPictureData(it) }
        if (ls.size < 1) {
            ls.add(SelectPictureData())
        }
        adapter.refresh(ls)
    }

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    override fun getTitleBarTextRes() = R.string.find_chuangjianhuati

    override fun onInitViewClick() {
        commonActivity.simpleTitleBar?.addImageView(
            R.drawable.find_icon_tuijian_tishi,
            com.frame.plank.R.dimen.px_17,
            com.frame.plank.R.dimen.px_18
        ) {
            // 显示一个简单的 Dialog
            le_2.l(this){
                title = getString(R.string.find_fabuxiaotishi)
                message = getString(R.string.find_fabuxiaotishineirong)
            }
        }

        viewBinding.run {
            etName.doAfterTextChanged { text ->
                tvNameSize.text = "${text.toString().length}/20"
            }

            etInfo.doAfterTextChanged { text ->
                tvInfoSize.text = "${text.toString().length}/25"
            }

            rbOk.click() {
                val name = etName.text.toString().stripWhitespace()
                if (name.isEmpty()) {
                    ToastManager.getInstance().showToast(0, i0_2.d("请输入一个话题标题吧"))
                    return@click
                }

                val info = etInfo.text.toString().stripWhitespace()
                if (info.isEmpty()) {
                    ToastManager.getInstance().showToast(0, i0_2.d("请简单介绍一下你的话题吧"))
                    return@click
                }

                // Checked last among local validations, so empty-field prompts take priority over
                // the network message.
                if (!NetUtils.isConnected()) {
                    ResUtils.getString(com.frame.plank.R.string.plank_network_error)?.let {
                        ToastManager.getInstance().showToast(0, it)
                    }
                    return@click
                }

                // 存在不可上传的图片时提示删除
                if (selectedMedia.stream().filter(LocalMediaSelectFilter).count() > 0) {
                    le_2.l(this@FragmentSendTopic){
                        message = i0_2.d("不可上传含有二维码等信息的图片，请删除后重试！")
                    }
                    return@click
                }

                lifecycleScope.tryLaunch {
                    createTopic(name, info)
                }
            }
        }
    }

    /**
     * Runs the whole submit: optional image upload, then topic creation. The button is disabled
     * and a non-cancelable progress dialog shown first so a second tap cannot start a parallel
     * request; every exit path must re-enable the button and dismiss the dialog.
     */
    private suspend fun createTopic(topicName: String, topicInfo: String) {
        viewBinding.rbOk.isEnabled = false
        val dialog = ProgressDialog.show(activity, null, "发送中...")
        dialog.setCancelable(false)
        var img: ImageUrlData? = null
        // 选了图片时先压缩上传，未选图片则直接创建话题
        if (selectedMedia.isNotEmpty()) {
            // Only the first selected item is used, which matches getMaxSelectNum returning 1.
            var file = IntCompareUtil.toFile(selectedMedia[0])
            file = try {
                Luban.with(activity).load(file.absolutePath).get(file.absolutePath)
            } catch (e: Exception) {
                // 压缩失败时使用原图
                File(file.absolutePath)
            }
            // Upload is retried up to 10 times; the empty await error block means failures surface
            // only as a null or empty result, handled just below.
            img = FindApi.uploadImage(file).retry(10)
                .await {
                }

            // A missing short URL is treated as upload failure and aborts before createTopic, so a
            // topic is never created without the chosen image.
            if (img?.sortImgUrl.isNullOrEmpty()) {
                viewBinding.rbOk.isEnabled = true
                ToastManager.getInstance().showToast(0, "图片上传失败")
                dialog?.dismiss()
                return
            }
        }

        val result = FindApi.createTopic(
            topicName,
            topicInfo,
            img?.sortImgUrl
        )
            .await {
                viewBinding.rbOk.isEnabled = true
                dialog?.dismiss()
                GlobalErrorHandler.errorHandler?.invoke(it)
            }
        // Success closes the page; a null result with no error leaves the page open and the button
        // still disabled.
        if (result != null) {
            dialog?.dismiss()
            ToastManager.getInstance().showToast(0, "创建成功")
            navigateBack()
        }
    }


}
