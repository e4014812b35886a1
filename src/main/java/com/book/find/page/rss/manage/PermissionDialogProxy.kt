/*
 * Receives the result of the local-import permission chain. On denial it shows a non-cancelable
 * alert whose "去设置" button continues the chain through DialogButtonListener and whose "暂不" button
 * only closes it. On grant it picks a JSON file on the main scope through the activity's
 * filePickerLauncher. It then checks the extension and passes the file text to importViewModel.
 */
package com.book.find.page.rss.manage

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.base.durian.soon.R
import app.callback.ActionCallback
import com.dorvilin.base.ext.mainScope
import app.listener.PermissionCallback
import com.frame.plank.filepicker.FilePickerHelper
import app.util.ToastManager
import permission.PermissionMessages

class PermissionDialogProxy(private val activity: RssSourceActivity)
    : PermissionCallback {

    override fun onRetry(actionCallback: ActionCallback) {
        val flag: Int = RssSourceActivity.FLAG_NONE
        val context: Context? = activity
        val title: CharSequence? = null
        val message: String? = PermissionMessages.deniedMessage
        val onClickListener: DialogInterface.OnClickListener = DismissDialogListener()
        val onClickListener2: DialogInterface.OnClickListener = DialogButtonListener(actionCallback)
        // The activity is never null, so the dialog is always built.
        context?.let {
            val builder = AlertDialog.Builder(it)
            // Title is null here, so the base_tip string is always used.
            builder.setTitle(if (TextUtils.isEmpty(title)) context.getString(R.string.base_tip) else title)
            // A null or empty denial message becomes an empty message.
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            // Both labels are non-empty literals, so both buttons are always added.
            if (!TextUtils.isEmpty("去设置")) {
                builder.setPositiveButton("去设置", onClickListener2)
            }
            if (!TextUtils.isEmpty("暂不")) {
                builder.setNegativeButton("暂不", onClickListener)
            }
            // Back and outside taps cannot close it; the user must choose a button.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        activity.lifecycleScope.mainScope {
            val filePicker = FilePickerHelper(activity, "选择文件", listOf("json"))
            // Null when the user picks nothing, which ends the import silently.
            val file = filePicker.pickFile(mimeType = "application/json", launcher = activity.filePickerLauncher)
                ?: return@mainScope
            val name = file.getName()
            // A name without a dot gives "", and the comparison is case-sensitive, so "a.JSON"
            // gives "JSON" and is rejected just like "a.txt".
            val extension = name.substringAfterLast('.', "")
            if (extension != "json") {
                ToastManager.getInstance().showToast(0, "请选择json文件")
                return@mainScope
            }

            // The whole file is read into one string before import.
            activity.importViewModel.importSource(file.readText())
        }
    }
}
