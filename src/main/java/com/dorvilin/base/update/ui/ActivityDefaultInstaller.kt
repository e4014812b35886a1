/*
 * Asks for permission to install the APK whose path arrives in the launching Intent, then closes.
 * onInitStart uses the fields that getIntentData fills. It finishes at once when there is no path,
 * and otherwise runs a PermissionChain with an InstallPermissionRequest for that file. Denial and
 * a settings request both show a non-cancelable dialog; a grant or a cancel finishes the activity.
 */
package com.dorvilin.base.update.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.callback.ActionCallback
import app.callback.PermissionChain
import app.permission.InstallPermissionRequest
import app.update.dialog.FinishOnClickListener
import app.update.dialog.GoSettingsListener
import com.frame.home.page.home.CallbackDismissListener as RetryInstallListener
import com.base.durian.soon.R
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.update.proxy.impl.InstallPermissionCallback
import java.io.File

class ActivityDefaultInstaller : ActivityFrame() {

    companion object {
        const val RESULT_NONE = 0
    }

    /**
     * Picks the denial dialog: true offers only the settings button, while false also offers a
     * cancel button that finishes the activity.
     */
    private var forceInstall = false
    private var apkFilePath = ""

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        // A null Intent or a missing extra leaves the path empty, which makes onInitStart finish.
        apkFilePath = intent?.getStringExtra("apkFilePath") ?: ""
        forceInstall = intent?.getBooleanExtra("force", false) ?: false
    }

    override fun onInitStart() {
        if (apkFilePath.isEmpty()) {
            finish()
            return
        }

        val f = PermissionChain(this, supportFragmentManager);
        val file = File(apkFilePath)
        f.addRequest(InstallPermissionRequest())
        f.setApkFile(file)
        f.setCallback(object : InstallPermissionCallback {
            // Denial takes the same path as a settings request, so both show the dialog below.
            override fun onDenied(request: ActionCallback) {
                onRequestSettings(request)
            }

            override fun onRequestSettings(request: ActionCallback) {
                if (forceInstall) {
                    val context = getActivity()
                    val settingsListener = GoSettingsListener(request)
                    // When getActivity returns null, no dialog appears and this branch does not
                    // finish the activity.
                    if (context != null) {
                        // The dialog is not cancelable, so the settings button is the only way out
                        // of it. The message asks the user to allow installing apps from unknown
                        // sources in settings.
                        AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.base_tip))
                            .setMessage("您未允许安装未知来源应用，请在设置中开启后继续安装应用！")
                            .setPositiveButton("去设置", settingsListener)
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                } else {
                    val context = getActivity()
                    val retryListener = RetryInstallListener(request)
                    val finishListener = FinishOnClickListener(this@ActivityDefaultInstaller)
                    if (context != null) {
                        AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.base_tip))
                            .setMessage("您未允许安装未知来源应用，请在设置中开启后继续安装应用！")
                            .setPositiveButton("去设置", retryListener)
                            .setNegativeButton("取消", finishListener)
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                }
            }

            override fun onCancel() {
                finish()
            }

            override fun onGranted() {
                finish()
            }
        })
        f.checkAndRequest()
    }
}
