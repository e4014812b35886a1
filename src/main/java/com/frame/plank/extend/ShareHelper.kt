package com.frame.plank.extend

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.camera.camera2.internal.y0_2
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.util.AppChannel
import app.util.ToastManager
import services.AppServices
import com.dorvilin.base.frame.activity.ActivityFrame
import app.AppHolder
import java.io.File
import java.util.UUID

object ShareHelper {

    @JvmStatic
    fun shareToPlatform(
        activity: ActivityFrame,
        platform: SharePlatform,
        text: String,
        callback: (Boolean) -> Unit
    ) {

        // Only the WeChat timeline shares an image, the app launcher icon saved as a JPEG, with
        // the text in an extra. Every other platform sends plain text.
        val savePiScreen =
            platform == SharePlatform.WeChatTimelinePlatform.instance

        val label = platform.label
        val component = platform.component
        if (savePiScreen) {
            val packageName = AppHolder.application.packageName

            var resourceId: Int = 0
            try {
                val packageInfo = AppHolder.application.packageManager
                    .getPackageInfo(packageName, 0)
                // If the package lookup fails, resourceId stays 0 and getDrawable is expected to
                // give null, so no bitmap is drawn.
                resourceId = packageInfo?.applicationInfo?.icon ?: 0
            } catch (fallback: PackageManager.NameNotFoundException) {
                fallback.printStackTrace()
            }

            var drawable = ContextCompat.getDrawable(AppHolder.application,resourceId)
            var bitmap: Bitmap? = null
            drawable?.let {
                val canvas = Canvas()
                // The bitmap is sized to the icon's intrinsic dimensions, and the bounds are set
                // to match so the drawable fills it exactly.
                bitmap = Bitmap.createBitmap(
                    it.intrinsicWidth,
                    it.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(bitmap)
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.draw(canvas)
            }
            // If there is no bitmap, this returns without calling callback.
            if (null == bitmap) return
            val bundle = bundleOf("Kdescription" to text)
            val savePicResult = AppServices.pictureSaver().savePicture(bitmap, "IxroDex"+ File.separator +UUID.randomUUID()+".jpg")
            // first reports whether the save succeeded, and second is the saved File that is
            // shared through a file Uri.
            if (!savePicResult.first!!) {
                ToastManager.getInstance().showToast(0, "图片保存失败")
                callback(false)
            } else {

                try {
                    val intent = Intent()
                    intent.setComponent(component)
                    intent.setAction(Intent.ACTION_SEND)
                    // NEW_TASK lets the share target open in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setType("image/*")
                    val uri = Uri.fromFile(savePicResult.second)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    activity.startActivity(intent)

                    callback(true)
                } catch (throwable: Throwable) {
                    // A missing target app gives an "未安装 <label>" toast when a label exists; every
                    // other failure shows a generic failure toast. callback(false) is called in
                    // both cases.
                    when (throwable) {
                        is ActivityNotFoundException -> {
                            if (null != label && label.isNotEmpty()) {
                                ToastManager.getInstance()
                                    .showToast(0, y0_2.b("未安装", label))
                            } else {
                                ToastManager.getInstance().showToast(0, "分享失败")
                            }
                        }

                        else -> {
                            ToastManager.getInstance().showToast(0, "分享失败")
                        }
                    }
                    callback(false)
                }
            }
        } else {
            try {
                val intent = Intent()
                intent.setComponent(component)
                intent.setAction(Intent.ACTION_SEND)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
                intent.putExtra(Intent.EXTRA_TITLE, AppChannel.getChannel())
                intent.putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(intent)
                callback(true)
            } catch (throwable: Throwable) {
                when (throwable) {
                    is ActivityNotFoundException -> {
                        if (null != label && label.isNotEmpty()) {
                            ToastManager.getInstance().showToast(0, y0_2.b("未安装", label))
                        } else {
                            ToastManager.getInstance().showToast(0, "分享失败")
                        }
                    }

                    else -> {
                        ToastManager.getInstance().showToast(0, "分享失败")
                    }
                }
                callback(false)
            }
        }
    }

    /**
     * These explicit components address specific WeChat and QQ activities, so the share goes
     * straight to them instead of through a chooser.
     */
    private val wechatComponent =
        ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")

    private val wechatTimelineComponent =
        ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
    private val wechatFavoriteComponent =
        ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI")
    private val qqComponent =
        ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
    /**
     * This is resolved lazily on first use by querying the activities that accept image sends. It
     * is null when no com.sina.weibo activity matches.
     */
    private val weiboComponent: ComponentName? by lazy {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
        }
        val packageManager = AppHolder.application.getPackageManager()
        val pInfo: List<ResolveInfo> =
            packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            );
        for (resolveInfo in pInfo) {
            if ("com.sina.weibo" == resolveInfo.activityInfo.applicationInfo.packageName) return@lazy ComponentName(
                "com.sina.weibo",
                resolveInfo.activityInfo.name
            )
        }
        null

    }

    /**
     * Each platform is a singleton holding its target component and the label used in toasts. The
     * WeChat timeline instance is compared by identity to choose image sharing.
     */
    abstract class SharePlatform(val component: ComponentName?, val label: String?) {
        class WeChatPlatform : SharePlatform(wechatComponent, "微信") {
            companion object {
                val instance = WeChatPlatform()
            }
        }

        class WeChatTimelinePlatform : SharePlatform(wechatTimelineComponent, "微信") {
            companion object {
                val instance = WeChatTimelinePlatform()
            }
        }

        /**
         * Creating this instance forces the lazy Weibo lookup, which needs AppHolder.application to be
         * available.
         */
        class WeiboPlatform : SharePlatform(weiboComponent, "微博") {
            companion object {

                val instance = WeiboPlatform()
            }
        }
    }
}
