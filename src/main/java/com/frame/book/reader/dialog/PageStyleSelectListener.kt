/*
 * Applies a tapped page style. A fresh PageStyle is built from the item's background and dialog
 * colors and assigned to the reader's page loader. The adapters are then refreshed, and the dialog
 * root takes the new dialog background. A global flag decides whether the dialog also closes;
 * after closing, the flag is cleared so later picks leave the dialog open.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleSelectListener(
private val helper: PageStyleDialogHelper,
private val dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
private val binding: BookDialogBookPageStyleBinding
) :
OnItemClickListener<PageStyle> {
    override fun onItemClick(position: Int, item: PageStyle) {
        // 根据背景色和对话框背景色创建样式
        val ps =
            PageStyle.create(item.colorBackgroundValue(), item.dialogBgColorValue())

        // 检查是否应该在应用后关闭对话框
        if (ReaderFlags.dismissAfterSelect) {
            // 更新阅读器背景
            helper.reader.pageLoader().pageStyle = ps

            // 刷新适配器
            helper.refreshAdapters()

            // 关闭对话框
            dialog.dismiss()

            // 重置标志
            ReaderFlags.dismissAfterSelect = false
            // The background is set after dismiss in this branch, so the root view is recolored
            // even while the dialog is closing.
            binding.root.setBackgroundColor(ps.dialogBgColorInt())
        } else {
            // 更新阅读器背景而不关闭对话框
            helper.reader.pageLoader().pageStyle = ps

            // 刷新适配器
            helper.refreshAdapters()

            // 改变对话框的背景色
            binding.root.setBackgroundColor(ps.dialogBgColorInt())
        }

        // Both branches reach this call after the loader already holds the new style.
        ps.updateStyle()
    }
}
