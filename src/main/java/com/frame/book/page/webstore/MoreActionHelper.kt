/*
 * Holds the state shared by one long-press sheet: the store fragment, the dialog once it is shown,
 * and the action list built against this helper. Each ActionItem pairs a title and icon with a
 * handler that takes a BookRef, so handlers reach the fragment and dialog through this helper.
 */
package com.frame.book.page.webstore

import androidx.annotation.DrawableRes
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogWebBookMoreActionBinding
import com.frame.plank.widget.ui.FragmentCommon

class MoreActionHelper(fragment: FragmentWebBookStore) {
    class ActionItem(
        val title: String,
        @DrawableRes val iconRes: Int,
        val onClick: (BookRef) -> Unit
    )

    class BookRef(val bookId: String, val source: String?)

    val fragment: FragmentCommon = fragment

    /**
     * Null until the provider assigns the shown dialog; DownloadActionLambda dismisses the sheet
     * through this reference.
     */
    var dialog: NiceDialogFragment<BookDialogWebBookMoreActionBinding>? = null

    val sourceTag = "WebBookStore"

    /**
     * Written here (called by BookMoreActionBinder, written nowhere): the long-press sheet's actions,
     * cache the book and remove it from the web shelf.
     */
    fun buildWebBookActions(): List<ActionItem> = listOf(
        ActionItem(fragment.getString(R.string.book_huancun), R.drawable.book_icon_book_action_download, DownloadActionLambda(this)),
        ActionItem(fragment.getString(R.string.book_yichushujia), R.drawable.book_icon_book_action_shanchu, BookRemoveAction(this))
    )
}
