package com.frame.book.reader.dialog

import app.colorpicker.PickerColor
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBackgroundColorPickerBinding
import com.frame.book.reader.pageStyle.FragmentEditPageStyle
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.plank.widget.ui.FragmentCommon

class PageStyleColors(fragment: FragmentEditPageStyle) {
    val fragment: FragmentCommon = fragment

    /**
     * Opens the colour picker sheet on [srcColor], with the preset and custom styles in a row under
     * it; "OK" hands back the colour typed or picked and the style chosen in the row, if any.
     */
    fun show(srcColor: Int, callBack: (PickerColor, PageStyle?) -> Unit) {
        val dialog = NiceDialogFragment<BookDialogBackgroundColorPickerBinding>()
        dialog.bindingClass = BookDialogBackgroundColorPickerBinding::class.java
        dialog.bindingClassName = BookDialogBackgroundColorPickerBinding::class.java.name
        dialog.configure(BottomDialogConfig)
        dialog.bindingCallback = ColorPickerInitializer(srcColor, PageStyleSelector(fragment as FragmentEditPageStyle), callBack)
        dialog.showInActivity(fragment.commonActivity)
    }

    companion object{
        /**
         * Ten hex colour strings; entries such as "#EAF2EA" and "#F7ECD6" appear twice, so lookups
         * by value are not unique.
         */
        val pageStyleColors = listOf(
            "#473329",
            "#EAF2EA",
            "#F7ECD6",
            "#161816",
            "#727275",
            "#E6E3DB",
            "#EAF2EA",
            "#F7ECD6",
            "#EAF2F5",
            "#E4E4E4",
        )
    }
}
