/*
 * Acts as both click listener and route result listener. invoke opens the editor through the
 * router with this object as the listener, and onResult later receives what the editor sends back
 * and applies it to the open dialog through PageStyleDialogHelper.applyPageStyle.
 */
package com.frame.book.reader.dialog

import android.view.View
import app.router.ResultListener
import app.router.RouteRequest
import app.router.RouteResult
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle

/**
 * The page-style dialog's "add" button: opens the style editor for a new style (extra
 * Int.MIN_VALUE, as the theme list opens it) and applies the style the editor returns.
 */
class AddPageStyleClickHandler(
    private val helper: PageStyleDialogHelper,
    private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    private val binding: BookDialogBookPageStyleBinding,
) : (View) -> Unit, ResultListener {

    override fun invoke(view: View) {
        val request = RouteRequest("/plank/bind_fragment")
        request.withString("KEY_FRAGMENT", "/book/FragmentEditPageStyle")
        request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.navigateAsync(helper.reader, this)
    }

    override fun onResult(result: RouteResult) {
        // A result without the PageStyle extra changes nothing, and neither does one whose parcel
        // reads as null.
        if (result.hasAllExtras("PageStyle")) {
            val style = result.data.getParcelableExtra<PageStyle>("PageStyle") ?: return
            PageStyleDialogHelper.applyPageStyle(helper, style, dialog, binding)
        }
    }
}
