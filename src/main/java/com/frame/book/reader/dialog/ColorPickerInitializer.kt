/*
 * Sets up the background color picker dialog, where the color wheel, the hex text field and the
 * style list all work through one PageStyleSelector. Confirming passes the field's color and the
 * selected style to callBack. A text watcher sends typed hex to the wheel, and
 * ColorChangeListener, built with the binding and selector, handles changes from the wheel. Both
 * color panels and the wheel start at srcColor. The style list then shows preset styles before
 * custom ones, and its adapter is stored on the selector.
 */
package com.frame.book.reader.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpicker.PickerColor
import com.book.find.page.home.ColorChangeListener
import com.dorvilin.base.ext.safeList
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBackgroundColorPickerBinding
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import com.frame.plank.extend.setupMultiTypeAdapter
import viewext.click

/** 颜色选择器主初始化 binder */
internal class ColorPickerInitializer(
    private val srcColor: Int,
    private val selector: PageStyleSelector,
    private val callBack: (PickerColor, PageStyle?) -> Unit
) : (BookDialogBackgroundColorPickerBinding, NiceDialogFragment<BookDialogBackgroundColorPickerBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogBackgroundColorPickerBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogBackgroundColorPickerBinding>
    ) {
        // The color is read from the text field, not the wheel, so whatever the field holds at
        // confirm time is what callBack receives.
        binding.tvOk.click {
            baseNiceDialog.dismiss()
            callBack(
                binding.etColorText.pickerColor,
                selector.selectedStyle
            )
        }

        binding.colorPicker.setOnColorChangedListener(ColorChangeListener(1,binding, selector))

        binding.etColorText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(sequence: Editable?) {
                // Only exactly six characters are parsed, so partial input while typing is
                // ignored. With '#' in front, text such as 'FF8800' becomes an RRGGBB color.
                if (sequence != null && sequence.length == 6) {
                    val color = try {
                        Color.parseColor("#$sequence")
                    } catch (e: IllegalArgumentException) {
                        // Non-hex text such as 'GG0000' makes parseColor throw, and returning
                        // leaves the wheel as it was.
                        return
                    }
                    // An equal color is skipped, which avoids a redundant setColor on the wheel.
                    if (color != binding.colorPicker.color) {
                        binding.colorPicker.setColor(color, true)
                    }
                }
            }
        })
        binding.oldColorPanel.setColor(srcColor)
        binding.newColorPanel.setColor(srcColor)
        binding.colorPicker.setColor(srcColor, true)

        // The selector keeps the adapter that the confirm handler relies on for
        // selector.selectedStyle.
        selector.adapter = binding.rvItems.setupMultiTypeAdapter(
            list = safeList(ArrayList<Any>().apply {
                addAll(PageStyleRepository.presetStyles())
                addAll(PageStyleRepository.customStyles())
            }),
            manager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false),
            PageStyleRegisterLambda(selector)
        )
    }

}
