/*
 * Opens the reader's book-setting dialog and applies choices made in it back to the reader
 * activity. showSettingDialog builds a NiceDialogFragment for the setting layout, hands it
 * ReaderSettingDialogInit for binding and ReaderSettingDialogDismiss for teardown, and shows it in
 * the helper's reader. applyPageStyle sets a page style on the reader's page loader, refreshes the
 * style list and repaints the dialog background to match.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags
import com.frame.book.reader.manager.ReadSettingManager

class BookSettingDialogHelper(val reader: ActivityBaseReader) {

    /** Shows the name of the font chosen on the font page. */
    fun applyFontToUi(binding: BookDialogBookSettingBinding) {
        // When no font is set, the label text is set to null.
        binding.rbSystemFont.text = ReadSettingManager.font?.showName()
    }

    companion object {
        fun showSettingDialog(helper: BookSettingDialogHelper) {
            NiceDialogFragment<BookDialogBookSettingBinding>()
                .apply {
                    bindingClass = BookDialogBookSettingBinding::class.java
                    bindingClassName = BookDialogBookSettingBinding::class.java.name
                    configure(BottomDialogConfigAlt)
                    bindingCallback = ReaderSettingDialogInit(helper)
                    setDismissCallback(ReaderSettingDialogDismiss(helper, null))
                }
                .showInActivity(helper.reader)
        }

        fun applyPageStyle(
            helper: BookSettingDialogHelper,
            pageStyle: PageStyle,
            adapter: MultiTypeAdapter<Any>,
            dialog: NiceDialogFragment<BookDialogBookSettingBinding>,
            binding: BookDialogBookSettingBinding
        ) {
            // With the flag set, the style is applied even if it is already current, the dialog
            // closes, and the flag is cleared so later picks take the else branch.
            if (ReaderFlags.dismissAfterSelect) {
                helper.reader.pageLoader().pageStyle = pageStyle
                adapter.notifyDataSetChanged()
                dialog.dismiss()
                ReaderFlags.dismissAfterSelect = false
                // The color is read from the loader after the assignment, so it reflects the style
                // just set rather than the previous one.
                binding.root.setBackgroundColor(
                    helper.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt()
                )
            } else if (helper.reader.pageLoader().mCurrentPageStyle != pageStyle) {
                val reader = helper.reader
                reader.pageLoader().pageStyle = pageStyle
                adapter.notifyDataSetChanged()
                binding.root.setBackgroundColor(
                    reader.pageLoader().mCurrentPageStyle.dialogBgColorInt()
                )
            }
        }
    }
}
