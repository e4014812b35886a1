/*
 * Lets the user pick a local JSON file and imports the book sources in it. The picked file is
 * checked by extension and then by existence before its text is read. The content is then passed,
 * on the view model's scope, to ImportSourceByContentLambda together with a callback that asks for
 * confirmation before overwriting sources.
 */
package com.frame.fengshen.fragment.source

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.frame.plank.filepicker.FilePickerHelper
import com.brivotor.frame.data.entities.BookSource
import dialogs.showConfirmDialog
import app.util.ToastManager

suspend fun importLocalSourceCoroutine(sourceManager: FragmentSourceManager) {
    val filePickerHelper = FilePickerHelper(
        sourceManager.commonActivity,
        "\u9009\u62e9\u6587\u4ef6",
        listOf("json")
    )
    // When pickFile returns null, the function returns and nothing more happens.
    val sourceFile =
        filePickerHelper.pickFile(
            "application/json",
            sourceManager.filePickerLauncher
        ) ?: return

    // With the empty default, a name without a dot such as "sources" gives "", and the check is
    // case sensitive, so both "sources" and "a.JSON" are rejected.
    val sourceFilename = sourceFile.name.substringAfterLast('.', "")
    if (sourceFilename != "json") {
        ToastManager.getInstance().showToast(0, "\u8bf7\u9009\u62e9json\u6587\u4ef6")
        return
    }
    val viewModel = sourceManager.viewModel
    // Asks before overwriting book sources that already exist
    val importAction: (sourceList: List<BookSource>) -> Unit = { sourceList ->
        sourceManager.showConfirmDialog {
            message = i0_2.d("\u5bfc\u5165\u4e66\u6e90\u5df2\u7ecf\u5b58\u5728\uff0c\u662f\u5426\u8986\u76d6?")
            cancelText = i0_2.d("\u53d6\u6d88")
            onCancelCallback = {
                dismissDialog()
            }
            confirmText = i0_2.d("\u8986\u76d6")
            onConfirmCallback = {
                dismissDialog()
                sourceManager.viewModel.importExistSource(sourceList)
            }
        }
    }
    // A missing path or a directory gets an error toast here instead of failing inside readText.
    if (sourceFile.exists() && !sourceFile.isDirectory) {
        // The whole file is read in the calling coroutine before the main-scope launch.
        val txtContent: String = sourceFile.readText()
        viewModel.viewModelScope.mainScope {
            // The lambda is built and then invoked with the launched coroutine's scope as its
            // argument.
            ImportSourceByContentLambda(
                viewModel,
                txtContent,
                importAction
            )(this)
        }
    } else {
        ToastManager.getInstance().showToast(0, "\u5bfc\u5165\u6587\u4ef6\u9519\u8bef")
    }
}
