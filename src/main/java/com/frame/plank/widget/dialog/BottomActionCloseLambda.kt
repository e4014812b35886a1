/*
 * Implements the one-argument function type directly so it can be passed where the dialog expects
 * a dismiss callback; it ignores the dialog it receives and only clears owner.dialog.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogBottomActionBinding

/**
 * Dismiss callback of the bottom action sheet shown from an activity: drops the owner's dialog
 * reference, so an item clicked later does not dismiss a dialog that is already gone.
 */
class BottomActionCloseLambda(private val owner: BottomActionDialog) : Function1<NiceDialogFragment<PlankDialogBottomActionBinding>, Unit> {
    override fun invoke(it: NiceDialogFragment<PlankDialogBottomActionBinding>) {
        owner.dialog = null
    }
}
