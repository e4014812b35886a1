/*
 * Dialog callback that hides the navigation bar of the activity held by the ReaderHolder when it
 * is invoked with the more-settings fragment.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogImageReaderSettingMoreBinding

class ReaderHideBarCallback(private val holder: ReaderHolder) : (NiceDialogFragment<BookDialogImageReaderSettingMoreBinding>) -> Unit {
    override fun invoke(fragment: NiceDialogFragment<BookDialogImageReaderSettingMoreBinding>) {
        holder.reader.hideNavigationBar()
    }
}
