/*
 * On an image click, closes the book settings dialog and opens a bottom, undimmed page style
 * dialog in its place.
 */
package com.frame.book.reader.dialog

import android.widget.ImageView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.databinding.BookDialogBookSettingBinding

class PageStyleOpenClick(
    private val dialog: NiceDialogFragment<BookDialogBookSettingBinding>,
    private val settingHelper: BookSettingDialogHelper,
) : (ImageView) -> Unit {

    override fun invoke(p1: ImageView) {
        dialog.dismiss()
        // The same helper instance goes to both the bind callback and the dismiss callback, so
        // setup and teardown act on one shared page style state.
        val styleHelper = PageStyleDialogHelper(settingHelper.reader)
        val fragment = NiceDialogFragment<BookDialogBookPageStyleBinding>()
        fragment.bindingClass = BookDialogBookPageStyleBinding::class.java
        fragment.bindingClassName = BookDialogBookPageStyleBinding::class.java.name
        fragment.configure(BottomDialogConfig2)
        fragment.bindingCallback = PageStyleDialogInit(styleHelper)
        fragment.setDismissCallback(PageStyleDialogDismiss(styleHelper))
        fragment.showInActivity(styleHelper.reader)
    }
}
