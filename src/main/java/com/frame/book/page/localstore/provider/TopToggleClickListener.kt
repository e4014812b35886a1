/*
 * Pins or unpins a local book from its options dialog. It closes the dialog, stores the opposite
 * of the captured state and reloads the list. It then shows a toast of the former label plus a
 * success suffix and marks the fragment for refresh.
 */
package com.frame.book.page.localstore.provider

import android.view.View
import app.util.ToastManager
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.databinding.BookDialogLocalBookOptionsBinding

class TopToggleClickListener(
    private val dialog: NiceDialogFragment<BookDialogLocalBookOptionsBinding>,
    private val bean: LocalBookFileBean,
    private val top: Boolean,
    private val provider: LocalBookProvider,
    private val text: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        bean.updateTop(!top)
        //刷新列表
        provider.fragment.refreshBookList()
        ToastManager.getInstance().showIconToast(text + "成功")

        provider.fragment.needRefresh = true
    }
}
