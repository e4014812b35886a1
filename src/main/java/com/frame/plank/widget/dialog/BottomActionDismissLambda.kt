/*
 * Dismiss callback for the bottom action dialog: it dismisses the owner's current dialog, if there
 * is one, and then clears that reference.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogBottomActionBinding

class BottomActionDismissLambda(private val owner: BottomActionDialog) : Function1<NiceDialogFragment<PlankDialogBottomActionBinding>, Unit> {
    override fun invoke(it: NiceDialogFragment<PlankDialogBottomActionBinding>) {
        owner.dialog?.dismiss()
        owner.dialog = null
    }
}
