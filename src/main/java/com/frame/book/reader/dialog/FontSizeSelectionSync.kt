/*
 * Marks exactly one of three size options as selected, based on the spacing value stored in
 * ReadSettingManager.spaceSize.
 */
package com.frame.book.reader.dialog

import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.manager.ReadSettingManager

internal class FontSizeSelectionSync(
    private val binding: BookDialogBookSettingBinding,
) : () -> Unit {
    /**
     * The setting is read on every call, so running this again after the setting changes brings
     * the buttons back in line.
     */
    override fun invoke() {
        val currentSize = ReadSettingManager.spaceSize
        binding.apply {
            // Only the exact Double values 0.5, 1.5 and 2.5 match. Any other value, such as 1.0,
            // matches no branch and leaves all three selection states as they were.
            when (currentSize) {
                0.5 -> {
                    rbNormal.isSelected = true
                    rbLarge.isSelected = false
                    rbBig.isSelected = false
                }

                1.5 -> {
                    rbNormal.isSelected = false
                    rbLarge.isSelected = true
                    rbBig.isSelected = false
                }

                2.5 -> {
                    rbNormal.isSelected = false
                    rbLarge.isSelected = false
                    rbBig.isSelected = true
                }
            }
        }
    }
}
