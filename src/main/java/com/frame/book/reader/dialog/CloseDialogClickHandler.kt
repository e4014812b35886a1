/*
 * Click handler for an ImageView that dismisses the given VIP-opening dialog fragment each time it
 * is invoked.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogToOpenVipBinding

class CloseDialogClickHandler(
    private val dialog: NiceDialogFragment<BookDialogToOpenVipBinding>,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        dialog.dismiss()
    }
}
