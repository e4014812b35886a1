package com.frame.book.page.webstore

import androidx.annotation.DrawableRes
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogWebBookMoreActionBinding
import com.frame.plank.widget.ui.FragmentCommon

/**
 * Shared state for one long-press menu: the host fragment and the open dialog.
 */
class MoreActionHelper(fragment: FragmentWebBookStore) {
    class ActionItem(
        val title: String,
        @DrawableRes val iconRes: Int,
        val onClick: (BookRef) -> Unit
    )

    class BookRef(val bookId: String, val source: String?)

    val fragment: FragmentCommon = fragment

    /**
     * Set after the dialog is shown; it is null until then.
     */
    var dialog: NiceDialogFragment<BookDialogWebBookMoreActionBinding>? = null

    val sourceTag = "WebBookStore"
}
