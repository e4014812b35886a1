/*
 * Handles a tap on the more button. It toggles the reader menu and shows a bottom dialog fragment
 * whose bind and dismiss callbacks go to a BookImageMoreDialog.
 */
package com.frame.book.reader.image

import android.widget.ImageView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogImageReaderMoreBinding

class MoreMenuClickAction(private val reader: ActivityImageReader) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        reader.toggleMenu()
        val dialog = BookImageMoreDialog(reader)
        val fragment = NiceDialogFragment<BookDialogImageReaderMoreBinding>()
        fragment.bindingClass = BookDialogImageReaderMoreBinding::class.java
        fragment.bindingName = BookDialogImageReaderMoreBinding::class.java.name
        fragment.config(ShowBottomDialogConfig)
        fragment.onBind = MoreDialogBindAction(dialog)
        fragment.setOnDismiss(MoreDialogDismissAction(dialog))
        fragment.show(dialog.activity)
        // Assigned after show, so the dialog holder only gets its fragment reference once the
        // fragment is shown.
        dialog.niceDialog = fragment
    }
}
