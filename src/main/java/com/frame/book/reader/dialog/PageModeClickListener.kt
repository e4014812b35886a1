/*
 * Passes every click to pageModeCallback with binding.rbNone, whatever view was clicked.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogBookSettingBinding

internal class PageModeClickListener(
    private val pageModeCallback: PageModeSelectAction,
    private val binding: BookDialogBookSettingBinding
) : View.OnClickListener{

    override fun onClick(it: View) {

        // The clicked view is ignored, and rbNone is always the button passed on.
        pageModeCallback.invoke(binding.rbNone)

    }
}
