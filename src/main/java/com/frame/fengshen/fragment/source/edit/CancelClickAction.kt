/*
 * Cancel handler for the help-password input dialog: it hides the soft keyboard from the input
 * field, then dismisses the dialog without checking or saving anything typed.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogInputHelpPasswdBinding
import app.util.KeyboardUtils

class CancelClickAction(private val binding: FengshenDialogInputHelpPasswdBinding, private val fragment: NiceDialogFragment<FengshenDialogInputHelpPasswdBinding>) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        with(binding){
            KeyboardUtils.hideSoftInput(etInput)
            fragment.dismiss()
        }
    }
}
