/*
 * Handles a click that raises dialog.lineSpace by 0.1, up to 3.0. The new value is applied as the
 * page margin width and shown in tvMarginWidthSpace.
 */
package com.frame.book.reader.dialog

import android.view.View
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import java.math.BigDecimal

internal class MarginWidthClickListener(
    private val dialog: ReaderSpacingSettings,
    private val binding: BookDialogReaderSettingMoreBinding
) : View.OnClickListener{



    override fun onClick(v: View?) {

        //判断是否超出范围
        if(dialog.lineSpace >=3.0){
            return
        }

        //使用BigDecimal计算浮点数小数点计算错误问题
        val bigDecimal1 = BigDecimal(dialog.lineSpace.toString())

        val bigDecimal2 = BigDecimal("0.1")

        val add = bigDecimal1.add(bigDecimal2)

        //设置大小
        dialog.lineSpace = add.toDouble()

        //设置间距
        dialog.reader.pageLoader().setMarginWidth(dialog.lineSpace)

        //设置显示值
        binding.tvMarginWidthSpace.text = dialog.lineSpace.toString()

    }
}
