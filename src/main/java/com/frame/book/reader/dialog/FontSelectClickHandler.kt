/*
 * Opens the font-select fragment through a route, passing the current font id. Its navigation
 * callback then reapplies the font to the settings dialog binding.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.manager.ReadSettingManager

class FontSelectClickHandler(
    private val helper: BookSettingDialogHelper,
    private val binding: BookDialogBookSettingBinding,
) : (RoundButton) -> Unit {

    override fun invoke(button: RoundButton) {
        // Null when no font is set; that null is still passed as the fontId extra.
        val currentFontId = ReadSettingManager.font?.font_id
        val request = androidx.room.p_2.b(
            "/plank/bind_fragment",
            "KEY_FRAGMENT",
            "/book/FragmentSelectFont",
            Int.MIN_VALUE,
            "KEY_EXTRA",
        )
        request.withString("fontId", currentFontId)
        // The dialog's font display is refreshed only inside the navigateAsync callback, not when
        // the click happens.
        request.navigateAsync(helper.reader) {
            helper.applyFontToUi(binding)
        }
    }
}
