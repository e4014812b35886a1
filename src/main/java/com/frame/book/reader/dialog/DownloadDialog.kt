/*
 * Shows a bottom-aligned, undimmed dialog with two download choices. Each choice dismisses the
 * dialog before calling reader.downloadBook. The whole-book entry passes false and the
 * tvDownloadHouXu entry passes true. As with the other reader dialogs here, any dismissal hides
 * the navigation bar again.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookDownloadBinding
import com.frame.book.reader.ActivityBaseReader
import viewext.click

internal class DownloadDialog(val reader: ActivityBaseReader) {

    fun show(){

        NiceDialogFragment<BookDialogBookDownloadBinding>().apply {

            bindingClass = BookDialogBookDownloadBinding::class.java

            bindingClassName = BookDialogBookDownloadBinding::class.java.name

            configure(DownloadConfigurator)

            bindingCallback = object : (BookDialogBookDownloadBinding, NiceDialogFragment<BookDialogBookDownloadBinding>) -> Unit {

                override fun invoke(
                    binding: BookDialogBookDownloadBinding,
                    baseNiceDialog: NiceDialogFragment<BookDialogBookDownloadBinding>
                ) {

                    binding.tvDownloadAllBook.click{

                        // The dialog is dismissed before the download starts, so the dismiss
                        // callback runs before downloadBook.
                        baseNiceDialog.dismiss()

                        reader.downloadBook(false)

                    }

                    binding.tvDownloadHouXu.click{

                        baseNiceDialog.dismiss()

                        reader.downloadBook(true)

                    }

                }
            }

            // This runs on every dismissal, whether from a choice or from closing the dialog.
            setDismissCallback {

                reader.hideNavigationBar()

            }

            showInActivity(reader)

        }

    }

    object DownloadConfigurator : (NiceDialogConfig) -> Unit {
        override fun invoke(config: NiceDialogConfig) {

            config.showBottom = true

            config.dimAmount = 0.0f

        }

    }

}
