/*
 * Confirm-button action for the page-style dialog. It asks the app router to navigate
 * asynchronously from the reader, passing an AdLoadCallback that holds the dialog, helper and
 * binding.
 */
package com.frame.book.reader.dialog

import app.util2.AppServices
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.admob.google.AdLoadCallback
import com.frame.book.databinding.BookDialogBookPageStyleBinding

class PageStyleConfirmClick(
    private val helper: PageStyleDialogHelper,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) : (RoundButton) -> Unit {
    override fun invoke(it: RoundButton) {
        AppServices.router().navigateAsync(helper.reader, AdLoadCallback(dialog, helper, binding))
    }
}
