/*
 * Bind callback for ConfirmDialog. It hands the view binding to ConfirmDialog.bindContent, which
 * fills in default texts and wires both buttons; the fragment is ignored.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogConfirmBinding

class ConfirmBindLambda(private val owner: ConfirmDialog) : Function2<PlankDialogConfirmBinding, NiceDialogFragment<PlankDialogConfirmBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogConfirmBinding, fragment: NiceDialogFragment<PlankDialogConfirmBinding>) {
        ConfirmDialog.bindContent(owner, viewBinding)
    }
}
