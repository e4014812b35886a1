/*
 * Click listener that hands the binding's rbFangZhen view to the supplied page-mode setter,
 * whichever view was clicked.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogBookSettingBinding

class PageModeClick(
    private val setCurrentPageMode: (Any) -> Unit,
    private val binding: BookDialogBookSettingBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        setCurrentPageMode(binding.rbFangZhen)
    }
}
