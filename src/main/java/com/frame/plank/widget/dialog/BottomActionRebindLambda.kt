/*
 * Rebind callback for the bottom action dialog. It refills the given view binding through the
 * owner's bindContent and ignores the fragment argument.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogBottomActionBinding

class BottomActionRebindLambda(private val owner: BottomActionDialog) : Function2<PlankDialogBottomActionBinding, NiceDialogFragment<PlankDialogBottomActionBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogBottomActionBinding, fragment: NiceDialogFragment<PlankDialogBottomActionBinding>) {
        owner.bindContent(viewBinding)
    }
}
