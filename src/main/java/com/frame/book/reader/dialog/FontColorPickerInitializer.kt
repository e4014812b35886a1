/*
 * Wires up a font color picker dialog. The old and new color panels and the picker all start from
 * the source color. The hex text field drives the picker, and the picker's own change listener is
 * attached alongside it. Ten preset circles share one listener, and each click action chooses
 * which preset to apply. Confirming closes the dialog and passes the text field's color to the
 * callback.
 */
package com.frame.book.reader.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogFontColorPickerBinding
import app.colorpicker.PickerColor
import views.onClick

class FontColorPickerInitializer(
    private val srcColor: Int,
    private val owner: PageStyleColors,
    private val callBack: ((PickerColor) -> Unit),
) : (BookDialogFontColorPickerBinding, NiceDialogFragment<BookDialogFontColorPickerBinding>) -> Unit {

    override fun invoke(
        binding: BookDialogFontColorPickerBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogFontColorPickerBinding>
    ) {

        // The confirm action reads the color from the text field, not from the picker, so the text
        // field is what the callback receives.
        binding.tvOk.onClick(action = FontColorConfirmAction(baseNiceDialog, callBack, binding))
        //颜色选择器的颜色变化事件。
        binding.colorPicker.setOnColorChangedListener(com.book.find.page.detail.FontColorChangedListener(binding))
        // The watcher below parses only complete six-digit hex input and pushes it into the
        // picker.
        binding.etColorText.addTextChangedListener(HexColorTextWatcher(binding))

        binding.oldColorPanel.setColor(srcColor)
        binding.newColorPanel.setColor(srcColor)
        // The second argument is passed as true; the two panels are set just before so they match
        // the picker's starting color.
        binding.colorPicker.setColor(srcColor, true)

        val colorList = PageStyleColors.colors

        // A single listener instance is shared by all ten preset circles, and the click action
        // wrapping it decides which preset is applied.
        val colorListener = FontColorPickerListener(binding)

        binding.civOne.onClick(action = MinPresetClick(colorListener))
        binding.civTwo.onClick(action = FirstCircleClickAction(colorListener))
        binding.civThree.onClick(action = SecondCircleClickAction(colorListener))
        binding.civFour.onClick(action = ThirdCircleClickAction(colorListener))
        binding.civFive.onClick(action = SelectIndex4Click(colorListener))
        binding.civSix.onClick(action = SelectIndex5Click(colorListener))
        binding.civSeven.onClick(action = SelectIndex6Click(colorListener))
        binding.civEight.onClick(action = PageColorClickHandler(colorListener))
        binding.civNine.onClick(action = ReadingColorClickHandler(colorListener))
        binding.civTen.onClick(action = MaxPresetClick(colorListener))
    }

    private class FontColorConfirmAction(
        private val baseNiceDialog: NiceDialogFragment<BookDialogFontColorPickerBinding>,
        private val callBack: (PickerColor) -> Unit,
        private val binding: BookDialogFontColorPickerBinding
    ) : (TextView) -> Unit {
        override fun invoke(view: TextView) {
            // The dialog is dismissed before the callback runs, so the callback sees the dialog
            // already closing.
            baseNiceDialog.dismiss()
            callBack.invoke(binding.etColorText.pickerColor)
        }
    }

    private class HexColorTextWatcher(private val binding: BookDialogFontColorPickerBinding) :
        TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Only exactly six characters are parsed, so partial input while typing is ignored.
            // For example, "ff0000" becomes "#ff0000" and parses, while invalid hex makes
            // parseColor throw and the watcher returns without change.
            if (s != null && s.length == 6) {
                val value = try { Color.parseColor("#$s") } catch (e: IllegalArgumentException) { return }
                // This skips re-setting the picker when it already holds the parsed color.
                if (value != binding.colorPicker.color) {
                    binding.colorPicker.setColor(value, true)
                }
            }
        }

    }
}
