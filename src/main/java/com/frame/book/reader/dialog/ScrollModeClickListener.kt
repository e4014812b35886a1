/*
 * Click listener that passes the scroll-mode radio button, rbHuaDong, to setCurrentPageMode on
 * every click.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogBookSettingBinding

/** 滚动翻页模式 */
internal class ScrollModeClickListener(
    val setCurrentPageMode: (View) -> Unit,
    val binding: BookDialogBookSettingBinding
) : View.OnClickListener{

    override fun onClick(view: View) {
        setCurrentPageMode(binding.rbHuaDong)
    }
}
