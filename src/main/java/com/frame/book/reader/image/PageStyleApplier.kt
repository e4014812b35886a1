/*
 * Applies a picked page style to the reader's page view from the image-setting dialog, refreshes
 * the dialog's list, and repaints the dialog root with the dialog background of the style the page
 * view now holds.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleApplier(val reader: ActivityImageReader) {
    fun applyStyle(
        style: PageStyle,
        adapter: MultiTypeAdapter<Any>,
        dialog: NiceDialogFragment<BookDialogBookImageSettingBinding>,
        binding: BookDialogBookImageSettingBinding
    ) {
        // In one-shot mode the style is applied even if unchanged, the dialog closes, and the flag
        // is cleared so the next pick keeps the dialog open.
        if (ReaderFlags.isDismissOnApply()) {
            reader.binding.pageView.applyPageStyle(style)
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            ReaderFlags.setDismissOnApply(false)
            binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
        } else {
            // Otherwise, picking the style already shown (by PageStyle equality) does nothing, so
            // there is no redraw or list refresh.
            if (reader.binding.pageView.getPageStyle() != style) {
                reader.binding.pageView.applyPageStyle(style)
                adapter.notifyDataSetChanged()
                binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
            }
        }
    }
}
