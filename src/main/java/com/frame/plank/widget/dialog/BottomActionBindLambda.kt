package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogBottomActionBinding

/**
 * Binds the bottom action view with the owner's bindContent;
 * the fragment argument is unused.
 */
class BottomActionBindLambda(private val owner: BottomActionDialog) : Function2<PlankDialogBottomActionBinding, NiceDialogFragment<PlankDialogBottomActionBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogBottomActionBinding, fragment: NiceDialogFragment<PlankDialogBottomActionBinding>) {
        owner.bindContent(viewBinding)
    }
}
