package com.frame.fengshen.fragment.source.edit

import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.callback.ActionCallback
import com.base.durian.soon.R
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.update.proxy.impl.AbstractProvider
import com.frame.book.reader.listen.ListenClickListener
import com.frame.plank.filepicker.FilePickerHelper
import permission.PermissionMessages
import service.BookCatalog
import app.util.ToastManager

/** 权限回调：拒绝时弹出去设置的对话框，允许时从本地选择 json 文件导入书源。 */
class SourceImportPermission(private val fragment: FragmentSourceEdit) : AbstractProvider() {

    override fun onDenied(callback: ActionCallback) {
        val context = fragment.mContext
        val message = PermissionMessages.deniedMessage
        val cancelListener = ListenClickListener(1)
        val settingsListener = EditDismissWithCallbackListener(callback)
        // Without a context no dialog is shown, and the callback is left unused.
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(if (TextUtils.isEmpty(null)) context.getString(R.string.base_tip) else null)
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            if (!TextUtils.isEmpty("去设置")) {
                builder.setPositiveButton("去设置", settingsListener)
            }
            if (!TextUtils.isEmpty("暂不")) {
                builder.setNegativeButton("暂不", cancelListener)
            }
            // Not cancelable, so the user has to pick one of the two buttons.
            builder.setCancelable(false)
            builder.create().show()
        }
    }

    override fun onGranted() {
        // Runs in the fragment's lifecycleScope; a null file from the picker ends the import
        // silently.
        mainScope(fragment.lifecycleScope, null) {
            val file = FilePickerHelper(
                fragment.requireActivity(),
                "选择文件",
                listOf("json"),
            ).pickFile("application/json", fragment.selectFileLauncher) ?: return@mainScope

            // Exact, case-sensitive match: "a.JSON" or a name without a dot gives "", so it is
            // rejected with a toast.
            if (file.name.substringAfterLast('.', "") != "json") {
                ToastManager.getInstance().showToast(0, "请选择json文件")
                return@mainScope
            }

            val bookSource = BookCatalog.get().convertBookSource(file)
            fragment.applyBookSource(bookSource)
        }
    }
}
