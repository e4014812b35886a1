/*
 * Click listener that passes the cover-mode radio button, rbFuGai, to setCurrentPageMode whenever
 * any view it is attached to is clicked.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogBookSettingBinding

/** 覆盖翻页模式 */
internal class CoverModeClickListener(
    val setCurrentPageMode: (View) -> Unit,
    val binding: BookDialogBookSettingBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        setCurrentPageMode(binding.rbFuGai)
    }
}
