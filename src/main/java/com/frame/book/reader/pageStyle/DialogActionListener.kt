/*
 * Handles a dialog action by its action code: 0 opens a bottom color-picker dialog for the page
 * style being edited, and any other code saves the invite picture in a coroutine. The same
 * listener type serves two fragments, so the code passed in decides which cast is made. In the
 * picker path, both the preset selector and the color callback receive the edit fragment, so their
 * results land in its view model.
 */
package com.frame.book.reader.pageStyle

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.frame.dialog.action.ActionHolder
import com.dorvilin.base.frame.dialog.action.OnActionClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBackgroundColorPickerBinding
import com.frame.book.reader.dialog.BottomDialogConfig
import com.frame.book.reader.dialog.ColorPickerInitializer
import com.frame.book.reader.dialog.PageStyleSelector
import com.frame.mine.page.invite.FragmentInviteCode
import com.frame.mine.page.invite.SavePictureCoroutine
import com.frame.mine.page.invite.SavePictureErrorHandler
import com.frame.plank.widget.ui.FragmentCommon

class DialogActionListener(private val fragment: FragmentCommon, private val action: Int) : OnActionClickListener {
    override fun onActionClick(holder: ActionHolder) {
        when (action) {
            0 -> {
                with(fragment as FragmentEditPageStyle) {
                    // The picker starts from the style's color only when the style is
                    // color-backed; picture, drawable or null styles start from black.
                    val colorInt = if (viewModel.pageStyle?.isColorBackground() == true) viewModel.pageStyle?.colorBackgroundInt() ?: Color.BLACK else Color.BLACK
                    NiceDialogFragment<BookDialogBackgroundColorPickerBinding>().apply {
                        bindingClass = BookDialogBackgroundColorPickerBinding::class.java
                        bindingClassName = BookDialogBackgroundColorPickerBinding::class.java.name
                        setConfig(BottomDialogConfig)
                        initializer =
                            ColorPickerInitializer(
                                defaultColor = colorInt,
                                pageStyleSelector = PageStyleSelector(this@with),
                                colorPickerColorSelect = ColorPickCallback(this@with)
                            )
                    }.showDialog(this@with)
                }
            }
            else -> {
                // Every code other than 0 takes this path, so the fragment must be a
                // FragmentInviteCode or the cast throws.
                with(fragment as FragmentInviteCode) {
                    mainScope(lifecycleScope, SavePictureErrorHandler(this@with)) {
                        SavePictureCoroutine(this@with).save()
                    }
                }
            }
        }
    }
}
