/*
 * Handles the outcome of the storage permission request for the import page. When permission is
 * granted, it queries MediaStore's external files table asynchronously for paths that end in any
 * LocalBookType extension. ImportScanHandler then hands the resulting list to the fragment's
 * adapter and sets the load state. A retry shows an error page. A required permission shows a
 * non-cancelable dialog whose positive button passes the ActionCallback on.
 */
package com.frame.book.page.localstore

import android.content.AsyncQueryHandler
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R
import app.listener.PermissionCallback
import com.frame.plank.loadsir.ErrorConfig
import app.callback.ActionCallback
import permission.PermissionMessages
import com.frame.home.page.home.CallbackDismissListener
import com.frame.home.page.home.CancelDismissListener

class ImportPermissionCallback(
    private val fragment: FragmentImportLocalBook
) : PermissionCallback {
    override fun onGranted() {
        // The lambda runs once the query completes and replaces the adapter's whole list with the
        // result.
        val queryHandler: AsyncQueryHandler = ImportScanHandler(
            LocalBookFiles.appContext.contentResolver
        ) { list ->
            fragment.adapter.refresh(list)
            if (fragment.adapter.data.isNotEmpty()) {
                fragment.showLoadSirSuccess()
            } else {
                fragment.showLoadSirEmptyDefault()
            }
        }
        val projection = arrayOf(
            "_id",
            "_data",
            "_size"
        )
        // One "_data like ?" clause per supported book extension
        val whereBuilder = StringBuilder()
        // With three types, the selection reads "_data like ? or _data like ? or _data like ?",
        // and selectionArgs holds one "%." + ext pattern for each type, in the same order.
        for (i in LocalBookType.values().indices) {
            whereBuilder.append("_data like ?")
            if (i < LocalBookType.values().size - 1) {
                whereBuilder.append(" or ")
            }
        }
        val selection = whereBuilder.toString()
        val selectionArgs = LocalBookType.values().map { "%.${it.ext}" }.toTypedArray()
        // This passes token 0 and no cookie, and leaves the sort order to the provider.
        queryHandler.startQuery(
            0,
            null,
            Uri.parse("content://media/external/file"),
            projection,
            selection,
            selectionArgs,
            null
        )
    }

    override fun onRetry(
        callback: ActionCallback
    ) {
        // The callback is not used here, so the error page is shown without asking again.
        fragment.showLoadSirError(ErrorConfig(msg = i0_2.d("授权失败，无法导入本机文件")))
    }

    override fun onPermissionRequired(
        callback: ActionCallback
    ) {
        val context = fragment.mActivity
        val message = PermissionMessages.message
        val negativeListener = CancelDismissListener()
        val positiveListener = CallbackDismissListener(callback)
        // Without an attached activity no dialog appears and the callback never runs.
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            // TextUtils.isEmpty(null) is true, so the title is always the base_tip string.
            builder.setTitle(if (TextUtils.isEmpty(null)) context.getString(R.string.base_tip) else null)
            builder.setMessage(if (TextUtils.isEmpty(message)) "" else message)
            if (!TextUtils.isEmpty("去设置")) {
                builder.setPositiveButton("去设置", positiveListener)
            }
            if (!TextUtils.isEmpty("暂不")) {
                builder.setNegativeButton("暂不", negativeListener)
            }
            // The dialog cannot be dismissed without pressing a button.
            builder.setCancelable(false)
            builder.create().show()
        }
    }
}
