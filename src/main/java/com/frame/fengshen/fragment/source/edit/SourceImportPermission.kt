/*
 * Reacts to a permission request made for importing a book source. On denial it shows a dialog
 * that offers the settings page, and that button gets the retry callback. On grant it picks a JSON
 * file, checks its extension, converts it and applies the result to the fragment.
 */
package com.frame.fengshen.fragment.source.edit

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.callback.ActionCallback
import com.base.durian.soon.R
import com.dorvilin.base.ext.mainScope
import app.listener.PermissionCallback
import com.frame.plank.filepicker.FilePickerHelper
import permission.PermissionMessages
import app.util2.AppServices
import app.util.ToastManager

/** 权限回调：拒绝时弹出去设置的对话框，允许时从本地选择 json 文件导入书源。 */
class SourceImportPermission(private val fragment: FragmentSourceEdit) : PermissionCallback {

    override fun onRetry(callback: ActionCallback) {
        // A detached fragment has a null context, and then no dialog is shown.
        val context = fragment.context
        val message = PermissionMessages.deniedMessage
        val cancelListener = EditDismissClickListener()
        val settingsListener = EditDismissWithCallbackListener(callback)
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            // TextUtils.isEmpty(null) is true, so the title is always the base_tip string.
            builder.setTitle(if (TextUtils.isEmpty(null)) context.getString(R.string.base_tip) else null)
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            if (!TextUtils.isEmpty("去设置")) {
                builder.setPositiveButton("去设置", settingsListener)
            }
            if (!TextUtils.isEmpty("暂不")) {
                builder.setNegativeButton("暂不", cancelListener)
            }
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        fragment.lifecycleScope.mainScope {
            val file = FilePickerHelper(
                fragment.commonActivity,
                "选择文件",
                listOf("json"),
            ).pickFile("application/json", fragment.selectFileLauncher) ?: return@mainScope

            // The check is exact and case-sensitive: "a.JSON" is rejected, and so is a name with
            // no dot, which yields "".
            if (file.name.substringAfterLast('.', "") != "json") {
                ToastManager.getInstance().showToast(0, "请选择json文件")
                return@mainScope
            }

            val bookSource = AppServices.getFengShenService().convertBookSource(file)
            fragment.applyBookSource(bookSource)
        }
    }
}
