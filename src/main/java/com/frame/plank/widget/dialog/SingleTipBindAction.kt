/*
 * Adapts a SingleTipDialogHelper into the bind callback a NiceDialogFragment takes, filling the
 * view binding from the helper; the dialog argument goes unused.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogSingleTipBinding

internal class SingleTipBindAction(private val helper: SingleTipDialogHelper) :
    (PlankDialogSingleTipBinding, NiceDialogFragment<PlankDialogSingleTipBinding>) -> Unit {
    override fun invoke(viewBinding: PlankDialogSingleTipBinding, dialog: NiceDialogFragment<PlankDialogSingleTipBinding>) {
        helper.bindView(viewBinding)
    }
}
