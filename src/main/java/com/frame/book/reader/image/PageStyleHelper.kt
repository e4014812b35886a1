/*
 * Owns the five list adapters of the page-style dialog and applies a chosen page style to the
 * reader's page view. Both apply methods run the same steps: apply the style, refresh all five
 * adapters so their items redraw, and tint the dialog root with the page view's resulting dialog
 * background color. The dismiss-on-apply flag in ReaderFlags is read on each call and cleared
 * after a one-shot apply, so it affects only the next apply.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.PageStyle
import flags.ReaderFlags

class PageStyleHelper(val reader: ActivityImageReader) {
    /**
     * Each adapter is built on first access and then reused for the helper's lifetime.
     */
    val themeAdapter by lazy { MultiTypeAdapter<Any>() }
    val pageStyleAdapter by lazy { MultiTypeAdapter<Any>() }
    val colorAdapter by lazy { MultiTypeAdapter<Any>() }
    val fontAdapter by lazy { MultiTypeAdapter<Any>() }
    val bgAdapter by lazy { MultiTypeAdapter<Any>() }

    fun applyPageStyle(
        item: PageStyle,
        dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
        binding: BookDialogBookPageStyleBinding
    ) {
        // When the flag is set, the style is applied even if unchanged, the dialog closes, and
        // then the flag is cleared.
        if (ReaderFlags.isDismissOnApply()) {
            reader.binding.pageView.applyPageStyle(item)
            notifyAdapters()
            dialog.dismiss()
            ReaderFlags.setDismissOnApply(false)
            // The color is read back from the page view rather than taken from item, so the dialog
            // matches what the view holds after applying.
            binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
        } else {
            // When the flag is clear, re-selecting the current style (by PageStyle equality) is a
            // no-op and the dialog stays open.
            if (reader.binding.pageView.getPageStyle() != item) {
                reader.binding.pageView.applyPageStyle(item)
                notifyAdapters()
                binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
            }
        }
    }

    fun applyPageStyleAlt(
        item: PageStyle,
        dialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
        binding: BookDialogBookPageStyleBinding
    ) {
        if (ReaderFlags.isDismissOnApply()) {
            reader.binding.pageView.applyPageStyle(item)
            notifyAdapters()
            dialog.dismiss()
            ReaderFlags.setDismissOnApply(false)
            binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
        } else {
            if (reader.binding.pageView.getPageStyle() != item) {
                reader.binding.pageView.applyPageStyle(item)
                notifyAdapters()
                binding.root.setBackgroundColor(reader.binding.pageView.getPageStyle().dialogBgColorInt())
            }
        }
    }

    /**
     * Calling this creates any adapter not yet accessed, since each one is lazy.
     */
    fun notifyAdapters() {
        pageStyleAdapter.notifyDataSetChanged()
        colorAdapter.notifyDataSetChanged()
        fontAdapter.notifyDataSetChanged()
        bgAdapter.notifyDataSetChanged()
        themeAdapter.notifyDataSetChanged()
    }
}
