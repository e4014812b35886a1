/*
 * Swaps the settings dialog for the "more settings" bottom dialog. A single ReaderSpacingSettings
 * instance is shared by both its binder and its dismiss action.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding

class MoreSettingOpenClickHandler(
    private val fragment: NiceDialogFragment<BookDialogBookSettingBinding>?,
    private val helper: BookSettingDialogHelper,
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        // The current dialog may be null, and it is closed before the new one is built.
        fragment?.dismiss()

        // The binder and HideNavigationBarAction get the same settings object, so both work on the
        // same reader.
        val settings = ReaderSpacingSettings(helper.reader)
        val dialog = NiceDialogFragment<BookDialogReaderSettingMoreBinding>()
        dialog.bindingClass = BookDialogReaderSettingMoreBinding::class.java
        dialog.bindingClassName = BookDialogReaderSettingMoreBinding::class.java.name
        dialog.configure(BottomDialogConfigurer)
        dialog.bindingCallback = ReaderMoreSettingDialogBinder(settings)
        dialog.setDismissCallback(HideNavigationBarAction(settings))
        // Shown only after the binding class, the configurer and both callbacks have been set.
        dialog.showInActivity(settings.reader)
    }
}
