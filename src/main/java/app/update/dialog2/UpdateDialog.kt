/*
 * Drives the update flow's UI on an ActivityFrame: loading indicators, a lazily built progress
 * dialog, a prompt to update, go to the market or skip, and an install prompt after download. Each
 * override reads UpdateConfig flags to decide whether to act, and the click listeners in this
 * package call back into it through getActivity, openMarket, config and progressDialog.
 * progressDialog is shared state: showProgressDialog creates it, a() updates it, and c(), l() and
 * CancelClickListener dismiss it and set it to null so the next show builds a fresh one. i() may
 * set config.isForceUpdate, which later decides whether b() prompts before install.
 */
package app.update.dialog2

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import config.AppConfig
import app.util.ContextUtils
import app.util.ToastManager
import app.xupdate.XUpdateManager
import callback.DownloadListener
import app.xupdate.model.DownloadFile
import app.xupdate.model.UpdateError
import com.android.billingclient.api.o0
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.update.entity.VersionEntity
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

class UpdateDialog(private val activity: ActivityFrame, val config: UpdateConfig) : o0() {
    var progressDialog: ProgressDialog? = null

    fun getActivity(): ActivityFrame {
        return activity
    }

    // The market address is "uri;package"
    fun openMarket(str: String) {
        // Given "a;b", the URI is "a" and the package is "b". With no semicolon the package is
        // null, so the intent is not tied to one app. Any exception, such as no activity handling
        // the intent, is caught and turned into the failure toast.
        val result = runCatching {
            val array = str.split(";")
            val context: Context = getActivity()
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(array.getOrNull(0)))
            intent.setPackage(array.getOrNull(1))
            context.startActivity(intent)
        }
        if (result.exceptionOrNull() != null) {
            ToastManager.getInstance().showToast(0, "打开应用市场失败")
        }
    }

    /**
     * Builds the dialog once and reuses it, so later calls only show it if it is hidden. The close
     * button is added only when closeText is non-empty, and i() empties closeText for forced
     * updates, so a dialog built after that has no close button. The 0..100 range is replaced in
     * a().
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            val progressDialog2 = ProgressDialog(getActivity())
            progressDialog2.setProgressStyle(1)
            progressDialog2.setCancelable(false)
            val config2 = config
            progressDialog2.setTitle(config2.downloadingMessage)
            if (config2.closeText.length > 0) {
                progressDialog2.setButton(config2.closeText, CancelClickListener(this))
            }
            progressDialog2.setProgress(0)
            progressDialog2.setMax(100)
            progressDialog = progressDialog2
        }
        val dialog = progressDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Dismisses and forgets the progress dialog so that a later showProgressDialog builds a new
     * one.
     */
    override fun c() {
        if (config.isProgressEnabled) {
            val dialog = progressDialog
            dialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Shows the existing progress dialog again if it is hidden, or builds and shows one when none
     * exists.
     */
    override fun d() {
        if (config.isProgressEnabled) {
            progressDialog?.apply {
                if (!isShowing) {
                    show()
                }
            } ?: run {
                showProgressDialog()
            }
        }
    }

    override fun e() {
        if (config.showNoUpdateToast) {
            ToastManager.getInstance().showToast(0, config.latestVersionMessage)
        }
    }

    /**
     * Hides the activity's loading indicator that k() shows; both act only when
     * isForceUpdateEnabled.
     */
    override fun f() {
        if (config.isForceUpdateEnabled) {
            getActivity().dismissLoading()
        }
    }

    override fun g() {
        if (config.isProgressEnabled) {
            showProgressDialog()
        }
    }

    override fun i(updateController: XUpdateRequest, versionEntity: VersionEntity) {
        // A forced version changes config for the rest of this dialog's life: isForceUpdate later
        // makes b() prompt before install, and the empty closeText removes the progress dialog's
        // close button.
        if (versionEntity.forceUpdate) {
            config.isForceUpdate = true
            config.closeText = ""
        }
        if (config.isPromptEnabled) {
            // An empty updateLog falls back to defaultUpdateLog, and if that is empty too, as it
            // is by default, to a generated line: versionName "2.1" gives "发现新版本(v2.1)~".
            val updateContent =
                if (versionEntity.updateLog.length == 0) {
                    config.defaultUpdateLog.takeIf { it.isNotEmpty() } ?: ("发现新版本(v" + versionEntity.versionName + ")~")
                } else {
                    versionEntity.updateLog
                }
            val builder = AlertDialog.Builder(getActivity())
            builder.setTitle(config.updateTitle)
            builder.setMessage(updateContent)
            builder.setCancelable(false)
            // A forced version gets only the update button and the dialog cannot be cancelled, so
            // no skip or market route is offered.
            if (versionEntity.forceUpdate) {
                val updateText = config.updateText
                if (!TextUtils.isEmpty(updateText)) {
                    builder.setPositiveButton(
                        updateText,
                        DownloadConfirmListener(this, versionEntity, updateController)
                    )
                }
            } else {
                val updateText = config.updateText
                if (!TextUtils.isEmpty(updateText)) {
                    builder.setPositiveButton(updateText, ReleaseConfirmListener(this, versionEntity, updateController))
                }
                // The market button needs a "uri;package" value, so the default empty marketUrl
                // hides it.
                if (config.marketUrl.contains(";")) {
                    builder.setNegativeButton(config.marketText, MarketUpdateListener(this))
                }
                val cancelText = config.cancelText
                if (!TextUtils.isEmpty(cancelText)) {
                    builder.setNeutralButton(cancelText, SkipUpdateListener(updateController))
                }
            }
            builder.show()
            return
        }
        // With prompting off, the version is acted on at once, the same way the two confirm
        // listeners do.
        if (AppConfig.isReleaseApp) {
            ContextUtils.openDownloadUrl(getActivity(), versionEntity.downloadUrl)
        } else {
            updateController.onVersionChecked(versionEntity)
        }
    }

    override fun j(b: UpdateError) {
        if (config.isForceUpdateEnabled) {
            getActivity().dismissLoading()
        }
        // Only the two codes below produce a toast; any other code is silent once the loading
        // indicator is hidden.
        val code = b.code
        if (code == -9999) {
            ToastManager.getInstance().showToast(0, config.requestErrorMessage)
        } else if (code == -1000) {
            ToastManager.getInstance().showToast(0, config.networkErrorMessage)
        }
    }

    /**
     * Shows the activity's loading indicator when isForceUpdateEnabled; f() and j() hide it.
     */
    override fun k() {
        if (config.isForceUpdateEnabled) {
            getActivity().showLoading()
        }
    }

    /**
     * j2 becomes the maximum and j the current value, so j=512 and j2=2048 fill a quarter of the
     * bar. Both are narrowed with toInt, which keeps the low 32 bits, so values above
     * Int.MAX_VALUE wrap.
     */
    override fun a(j: Long, j2: Long) {
        if (config.isProgressEnabled) {
            progressDialog?.apply {
                setMax(j2.toInt())
                setProgress(j.toInt())
            }
        }
    }

    override fun b(downloadFile: DownloadFile) {
        val downloadStarter: DownloadListener = XUpdateManager.downloadStarter
        // isForceUpdate is set here only by i(), or by a caller since it is a var, so the install
        // prompt appears only after a forced version was seen. Otherwise the file goes straight to
        // installCallback.
        if (config.isForceUpdate) {
            val versionEntity = downloadFile.versionEntity
            val updateContent =
                if (versionEntity.updateLog.length == 0) {
                    config.defaultUpdateLog.takeIf { it.isNotEmpty() } ?: ("发现新版本(v" + versionEntity.versionName + ")~")
                } else {
                    versionEntity.updateLog
                }
            val builder = AlertDialog.Builder(getActivity())
            builder.setTitle(config.promptTitle)
            builder.setMessage(updateContent)
            builder.setCancelable(false)
            // A forced version gets only the install button; optional ones also get market and
            // cancel buttons, as in i().
            if (versionEntity.forceUpdate) {
                val installText = config.installText
                if (!TextUtils.isEmpty(installText)) {
                    builder.setPositiveButton(installText, ForceDownloadListener(downloadFile))
                }
            } else {
                val installText = config.installText
                if (!TextUtils.isEmpty(installText)) {
                    builder.setPositiveButton(installText, OptionalDownloadListener(downloadFile))
                }
                if (config.marketUrl.contains(";")) {
                    builder.setNegativeButton(config.marketText, MarketUpdateListener(this))
                }
                val neutralText = config.neutralText
                if (!TextUtils.isEmpty(neutralText)) {
                    builder.setNeutralButton(neutralText, DismissUpdateListener())
                }
            }
            builder.show()
            return
        }
        // Without a prompt, the download starter is told onDownloadCancel before the file is
        // handed to installCallback.onFileReady.
        downloadStarter.onDownloadCancel()
        XUpdateManager.installCallback.onFileReady(downloadFile)
    }

    /**
     * Reports a download failure and, when progress is enabled, removes the progress dialog so
     * that a retry builds a new one.
     */
    override fun l(th: UpdateError) {
        ToastManager.getInstance().showToast(0, config.downloadErrorMessage)
        if (config.isProgressEnabled) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Texts and switches read by UpdateDialog. The var members may be changed by callers or by
     * i(), while the val members keep their defaults.
     */
    class UpdateConfig {
        var isForceUpdateEnabled: Boolean = true
        var isProgressEnabled: Boolean = true
        var isPromptEnabled: Boolean = true
        var isForceUpdate: Boolean = false
        var showNoUpdateToast: Boolean = true
        var networkErrorMessage: String = "网络连接失败"
        var requestErrorMessage: String = "请求失败"
        var latestVersionMessage: String = "当前已经是最新版本了"
        val defaultUpdateLog: String = ""
        val updateTitle: String = "更新提示"
        val cancelText: String = "取消"
        val updateText: String = "去更新"
        var marketUrl: String = ""
        val marketText: String = "去市场更新"
        val promptTitle: String = "更新提示"
        val neutralText: String = "取消"
        val installText: String = "去安装"
        val downloadingMessage: String = "正在下载中..."
        var closeText: String = "关闭"
        var downloadErrorMessage: String = "下载错误"
    }
}
