/*
 * Shows a bottom-aligned, undimmed dialog for changing the auto-read speed or leaving auto-read
 * mode. show builds a NiceDialogFragment, applies AutoReadConfigurator, then binds the views in
 * bindingCallback. The dialog background follows the current page style, and the seek bar starts
 * at the saved speed. Seek bar moves go to AutoReadSeekListener, which restarts reading at the new
 * speed and saves it. Any dismissal hides the navigation bar again.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookAutoReadBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.manager.ReadSettingManager
import viewext.click

internal class AutoReadDialog(val reader: ActivityBaseReader) {

    fun show(){

        NiceDialogFragment<BookDialogBookAutoReadBinding>().apply {

            bindingClass = BookDialogBookAutoReadBinding::class.java

            bindingClassName = BookDialogBookAutoReadBinding::class.java.name

            configure(AutoReadConfigurator)

            bindingCallback = object : (BookDialogBookAutoReadBinding, NiceDialogFragment<BookDialogBookAutoReadBinding>) -> Unit {

                override fun invoke(
                    viewBinding: BookDialogBookAutoReadBinding,
                    baseNiceDialog: NiceDialogFragment<BookDialogBookAutoReadBinding>
                ) {

                    //页面内容的背景色
                    viewBinding.root.setBackgroundColor(reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())

                    viewBinding.seekBar.apply {

                        // The seek bar starts at the saved speed, so reopening the dialog shows
                        // the last speed chosen.
                        setProgress(ReadSettingManager.autoReadSpeed.toFloat())

                        // A max of 8 with 9 ticks gives one tick per whole step from 0 to 8, the
                        // same range AutoReadSeekListener clamps to.
                        max = 8.0f

                        tickCount = 9

                        setOnSeekChangeListener(AutoReadSeekListener(this@AutoReadDialog))

                    }

                    viewBinding.llQuit.click {

                        // The dialog is dismissed before auto reading stops, so the dismiss
                        // callback also runs on this path.
                        baseNiceDialog.dismiss()

                        reader.pageLoader().pageView.stopAutoReading()

                    }

                }
            }

            setDismissCallback {

                reader.hideNavigationBar()

            }

            showInActivity(reader)

        }

    }

    object AutoReadConfigurator : (NiceDialogConfig) -> Unit {
        override fun invoke(config: NiceDialogConfig) {

            // With a dim amount of zero, the page behind stays fully visible while the speed
            // changes.
            config.dimAmount = 0.0f

            config.showBottom = true

        }

    }

}
