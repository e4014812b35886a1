/*
 * Holds a reader and a chosen charset, and supplies an item provider that binds charset names into
 * list rows, showing the check mark only on the row whose text equals the chosen charset's name.
 */
package com.frame.book.reader.transfer

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookListenDialogTimerBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.transfer.CharsetType
import viewext.setVisible

class TransferBookChangeCharsetDialog(
    val reader: ActivityBaseReader,
    val charset: CharsetType
) {
    /**
     * Declared inner so convert can read the enclosing dialog's charset; it can only be created
     * through a dialog instance.
     */
    inner class CharsetProvider : ItemViewBindingProvider<BookItemBookListenDialogTimerBinding, String>() {
        override fun convert(
            holder: MultiItemViewBindingHolder<BookItemBookListenDialogTimerBinding>?,
            viewBinding: BookItemBookListenDialogTimerBinding,
            item: String,
            position: Int
        ) {
            // The match is an exact string comparison, so a name differing only in case shows no
            // mark.
            val isSelected = charset.name == item
            viewBinding.ivDuiHao.setVisible(isSelected)
            viewBinding.tvTimerName.text = item
        }
    }
}
