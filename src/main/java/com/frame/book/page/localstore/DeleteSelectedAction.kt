/*
 * Deletes each selected file from disk and from the import list. It then redraws the list, shows a
 * toast and switches the page to its content or empty state.
 */
package com.frame.book.page.localstore

import com.android.billingclient.api.i0_2
import app.util.ToastManager
import java.io.File

class DeleteSelectedAction(private val book: FragmentImportLocalBook) : () -> Unit {
    override fun invoke() {
        // An explicit iterator lets rows be removed inside the loop without a
        // ConcurrentModificationException.
        val iterator = book.adapter.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (book.selectMap.containsKey(item.path)) {
                val file = File(item.path)
                if (file.exists()) {
                    file.delete()
                }
                // The row and its selection are dropped even if the file was already gone.
                iterator.remove()
                book.selectMap.remove(item.path)
            }
        }
        book.adapter.notifyDataSetChanged()
        ToastManager.getInstance().showIconToast(i0_2.d("删除成功"))
        if (book.adapter.data.size > 0) {
            book.showLoadSirSuccess()
        } else {
            book.showLoadSirEmptyDefault()
        }
    }
}
