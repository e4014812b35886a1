package com.frame.book.page.localstore

import android.view.View
import com.android.billingclient.api.i0_2
import dialogs.showConfirmDialog
import app.util.ToastManager
import java.io.File

class ImportClickListener(
    private val fragment: FragmentImportLocalBook
) : View.OnClickListener {
    /**
     * With nothing selected, only a toast is shown.
     */
    override fun onClick(view: View?) {
        if (fragment.selectMap.isEmpty()) {
            ToastManager.getInstance()
                .showToast(0, i0_2.d("请选择文件"))
        } else {
            // Count the selected files that already exist as local books
            var existCount = 0
            // A selected file counts as existing when a local book with the same file name is
            // found, whatever its folder.
            for (book in fragment.selectMap.values) {
                val exist = LocalBookFiles.findBookByName(File(book.path).name) != null
                if (exist) existCount++
            }
            // Any name clash asks for confirmation before importing; with none, the import starts
            // at once.
            if (existCount > 0) {
                // the dialog says how many of the chosen books the shelf holds already
                fragment.showConfirmDialog(OverwriteConfirmDialog(existCount, fragment))
            } else {
                fragment.importSelectedBooks()
            }
        }
    }
}
