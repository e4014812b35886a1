/*
 * Holds the reader activity and five list adapters for the page-style dialog, and applies a chosen
 * page style to the reader's page loader. Each adapter is created lazily, and refreshAdapters
 * redraws all five after a style change. Both companion functions follow one order: set the style
 * on the loader, refresh the adapters, then repaint the dialog root with the new style's dialog
 * background. They add a dismiss step when the one-shot ReaderFlags.dismissAfterSelect is set.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleDialogHelper(reader: ActivityBaseReader) {
    val reader: ActivityBaseReader = reader

    /**
     * Wrapped in Lazy, so each adapter is built on its first .value access rather than when the
     * helper is made.
     */
    val adapterOne = lazy { MultiTypeAdapter<Any>() }
    val adapterTwo = lazy { MultiTypeAdapter<Any>() }
    val adapterThree = lazy { MultiTypeAdapter<Any>() }
    val adapterFour = lazy { MultiTypeAdapter<Any>() }
    val adapterFive = lazy { MultiTypeAdapter<Any>() }

    /**
     * Reading .value here builds any adapter not yet created, so one call brings all five into
     * existence.
     */
    internal fun refreshAdapters() {
        adapterTwo.value.notifyDataSetChanged()
        adapterThree.value.notifyDataSetChanged()
        adapterFour.value.notifyDataSetChanged()
        adapterFive.value.notifyDataSetChanged()
        adapterOne.value.notifyDataSetChanged()
    }

    companion object{
        /**
         * 应用阅读页样式
         */
        internal fun applyPageStyle(
            helper: PageStyleDialogHelper,
            it: PageStyle,
            dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
            binding: BookDialogBookPageStyleBinding
        ) {
            // When the flag is set, the style is applied even if it equals the current one. The
            // dialog then closes and the flag is cleared, so only this one selection dismisses.
            if (ReaderFlags.dismissAfterSelect) {
                helper.reader.pageLoader().setPageStyle(it)
                helper.refreshAdapters()
                dialog.dismiss()
                ReaderFlags.dismissAfterSelect = false
                binding.root.setBackgroundColor(helper.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())
            } else {
                // Without the flag, picking the style that is already current does nothing, and
                // the adapters and background stay as they are.
                if (helper.reader.pageLoader().mCurrentPageStyle != it) {
                    val reader = helper.reader
                    reader.pageLoader().setPageStyle(it)
                    helper.refreshAdapters()
                    binding.root.setBackgroundColor(reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())
                }
            }
        }


        /**
         * 应用阅读页样式
         */
        internal fun applyPageStyleAndDismiss(
            helper: PageStyleDialogHelper,
            it: PageStyle,
            dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
            binding: BookDialogBookPageStyleBinding
        ) {
            if (ReaderFlags.dismissAfterSelect) {
                helper.reader.pageLoader().setPageStyle(it)
                helper.refreshAdapters()
                dialog.dismiss()
                ReaderFlags.dismissAfterSelect = false
                binding.root.setBackgroundColor(helper.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())
            } else {
                if (helper.reader.pageLoader().mCurrentPageStyle != it) {
                    val reader = helper.reader
                    reader.pageLoader().setPageStyle(it)
                    helper.refreshAdapters()
                    binding.root.setBackgroundColor(reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())
                }
            }
        }
    }
}
