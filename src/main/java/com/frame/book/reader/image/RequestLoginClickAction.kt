/*
 * Handles a button tap in the page-style dialog by navigating asynchronously from the reader with
 * a kind-0 PageStyleActionHandler. A PageStyle that comes back in the route result is then applied
 * and this dialog is closed.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import app.util2.AppServices

class RequestLoginClickAction(
    private val helper: PageStyleHelper,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding
) : Function1<RoundButton, Unit> {
    override fun invoke(it: RoundButton) {
        // The arguments are named because the handler's Any fields are positional, and the mapping
        // here must match the kind-0 casts: holder is the dialog, owner is the helper and callback
        // is the binding.
        AppServices.getRouter().navigateAsync(
            helper.reader,
            PageStyleActionHandler(
                owner = helper,
                kind = 0,
                holder = dialog,
                callback = binding
            )
        )
    }
}

/** The style editor, opened for a new style (Int.MIN_VALUE under KEY_EXTRA), as the text reader's add button opens it. */
private fun AppServices.getRouter(): app.router.RouteRequest = app.router.RouteRequest("/plank/bind_fragment").apply {
    withString("KEY_FRAGMENT", "/book/FragmentEditPageStyle")
    withInt(Int.MIN_VALUE, "KEY_EXTRA")
}
