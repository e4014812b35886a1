/*
 * Rebind callback for ConfirmDialog. Like the bind callback, it passes the new view binding to
 * ConfirmDialog.bindContent and ignores the fragment argument.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogConfirmBinding

class ConfirmRebindLambda(private val owner: ConfirmDialog) : Function2<PlankDialogConfirmBinding, NiceDialogFragment<PlankDialogConfirmBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogConfirmBinding, fragment: NiceDialogFragment<PlankDialogConfirmBinding>) {
        ConfirmDialog.bindContent(owner, viewBinding)
    }
}
