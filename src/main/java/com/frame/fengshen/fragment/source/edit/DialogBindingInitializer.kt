/*
 * Sets up the help-password dialog once its binding exists. Cancel runs CancelClickAction, confirm
 * runs SureClickAction with the fragment and callback, and the keyboard opens on the input field.
 */
package com.frame.fengshen.fragment.source.edit

import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogInputHelpPasswdBinding
import app.util.KeyboardUtils

class DialogBindingInitializer(
    private val sourceInfo: FragmentBaseSourceInfo,
    private val callBack: () -> Unit
) : Function2<FengshenDialogInputHelpPasswdBinding, NiceDialogFragment<FengshenDialogInputHelpPasswdBinding>, Unit> {
    override fun invoke(
        binding: FengshenDialogInputHelpPasswdBinding,
        baseNiceDialog: NiceDialogFragment<FengshenDialogInputHelpPasswdBinding>
    ) {
        binding.tvCancel.click {
            CancelClickAction(binding, baseNiceDialog).invoke(it)
        }

        binding.tvSure.click {
            // A new action is built on each click, and callBack runs only after it accepts the
            // code.
            SureClickAction(binding, sourceInfo, baseNiceDialog, callBack).invoke(it)
        }

        KeyboardUtils.showSoftInput(binding.etInput)
    }
}
