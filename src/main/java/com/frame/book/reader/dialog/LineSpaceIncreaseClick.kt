/*
 * Click listener that raises the owner's letterSpace by 0.1, passes it to the reader's page loader
 * and shows it in the line-space text view.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

/**
 * 行间距加号按钮
 *
 * > 简介：点击后将行间距增加 0.1（上限 3.0），并更新阅读器与显示。
 */
internal class LineSpaceIncreaseClick(
    private val owner: ReaderSpacingSettings,
    private val viewBinding: BookDialogReaderSettingMoreBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (owner.letterSpace < 3.0) {
            // BigDecimal built from the string form keeps the step exact, e.g. 1.1 + 0.1 gives 1.2
            // instead of 1.2000000000000002.
            owner.letterSpace = BigDecimal(owner.letterSpace.toString())
                .add(BigDecimal("0.1")).toDouble()
            owner.reader.pageLoader().setSpaceSize(owner.letterSpace)
            viewBinding.tvLineSpace.text = owner.letterSpace.toString()
        }
    }
}
