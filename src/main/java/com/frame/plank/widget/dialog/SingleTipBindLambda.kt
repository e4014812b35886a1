/*
 * Bind callback for the single tip dialog. It passes the view binding to the owner's bindView and
 * does not use the fragment argument.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogSingleTipBinding

class SingleTipBindLambda(private val owner: SingleTipDialogHelper) : Function2<PlankDialogSingleTipBinding, NiceDialogFragment<PlankDialogSingleTipBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogSingleTipBinding, fragment: NiceDialogFragment<PlankDialogSingleTipBinding>) {
        owner.bindView(viewBinding)
    }
}
