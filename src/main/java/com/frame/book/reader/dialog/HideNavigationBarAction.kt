/*
 * Dialog callback that ignores the dialog passed in and hides the navigation bar of the settings'
 * reader.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding

internal class HideNavigationBarAction(private val settings: ReaderSpacingSettings) : Function1<NiceDialogFragment<*>, Unit> {

    override fun invoke(it: NiceDialogFragment<*>) {
        settings.reader.hideNavigationBar()
    }
}
