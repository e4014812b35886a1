/*
 * Binds the listen-over-wifi prompt: cancel only closes it, while confirm saves the tip setting,
 * closes it and then runs the given block.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogListenBookInWifiBinding
import com.frame.book.reader.manager.ReadSettingManager
import viewext.click

class ListenInWifiDialogBinder(
    private val block: () -> Unit
) : Function2<BookDialogListenBookInWifiBinding, NiceDialogFragment<BookDialogListenBookInWifiBinding>, Unit> {

    override fun invoke(
        viewBinding: BookDialogListenBookInWifiBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogListenBookInWifiBinding>
    ) {
        viewBinding.tvCancel.click{
            baseNiceDialog.dismiss()
        }
        viewBinding.tvConfirm.click{
            // Checking the box turns listenBookFlowTip off; leaving it unchecked keeps it on.
            ReadSettingManager.listenBookFlowTip = !viewBinding.cBoxTip.isChecked
            baseNiceDialog.dismiss()
            block()
        }
    }
}
