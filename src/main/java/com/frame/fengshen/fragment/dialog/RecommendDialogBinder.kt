/*
 * Connects the recommend-to-official dialog's views to a RecommendPayController and starts the
 * submission once the inputs pass their checks. The preset rows pass the fixed amounts 0, 2, 5 or
 * 10 to the controller. The custom row opens a second input dialog, and the amount entered there
 * is sent back the same way. Confirm needs a selected amount and, when the help switch is off, a
 * non-empty password. It then writes that state into the controller and runs RecommendCoroutine on
 * the fragment's lifecycle scope, passing the controller along.
 */
package com.frame.fengshen.fragment.dialog

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import text.StringUtils
import viewext.click
import viewext.setVisible
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogInputCustomMidouBinding
import com.frame.fengshen.databinding.FengshenDialogRecommendToOfficialBinding
import com.frame.plank.widget.ui.FragmentCommon

class RecommendDialogBinder(
    private val controller: RecommendPayController,
    private val fragment: FragmentCommon,
    private val callBack: () -> Unit
) : (
    FengshenDialogRecommendToOfficialBinding,
    NiceDialogFragment<FengshenDialogRecommendToOfficialBinding>
) -> Unit {
    override fun invoke(
        binding: FengshenDialogRecommendToOfficialBinding,
        dialog: NiceDialogFragment<FengshenDialogRecommendToOfficialBinding>
    ) {
        binding.rbCancel.click { dialog.dismiss() }
        binding.llPayZero.click { controller.selectPayAmount(binding, 0) }
        binding.llPayTwo.click { controller.selectPayAmount(binding, 2) }
        binding.llPayFive.click { controller.selectPayAmount(binding, 5) }
        binding.llPayTen.click { controller.selectPayAmount(binding, 10) }
        binding.llPayCustom.click {
            // The nested input dialog's callback uses this dialog's binding, so a typed amount
            // updates the same preset and custom rows that a tap on a preset would.
            NiceDialogFragment<FengshenDialogInputCustomMidouBinding>().apply {
                bindingClass = FengshenDialogInputCustomMidouBinding::class.java
                bindingClassName = FengshenDialogInputCustomMidouBinding::class.java.getName()
                configure(DialogMarginConfig)
                bindingCallback = PayInputBinder { amount ->
                    controller.selectPayAmount(binding, amount)
                }
            }.showInFragment(fragment)
        }
        // Checking the help switch hides the password field and unchecking it shows the field
        // again, which matches the password rule applied on confirm.
        binding.switchHelp.setOnCheckedChangeListener { checked ->
            binding.etHelpPasswd.setVisible(!checked)
        }
        // llPayDiy is visible whenever a preset amount is selected, and tapping it opens the same
        // custom input dialog as llPayCustom.
        binding.llPayDiy.click { binding.llPayCustom.callOnClick() }
        binding.rbConfirm.click {
            // selectedAmount starts at -1, so confirming before any amount is picked shows a toast
            // and leaves the dialog open.
            if (controller.selectedAmount < 0) {
                ToastManager.getInstance().showToast(0, "请设置支付野果数量")
                return@click
            }
            // With the help switch off, a protection password is required
            if (!binding.switchHelp.isChecked) {
                controller.password = binding.etHelpPasswd.text.toString()
                if (StringUtils.isEmpty(controller.password)) {
                    ToastManager.getInstance().showToast(0, "请输入本源保护密码")
                    return@click
                }
                controller.helpEnabled = true
            } else {
                controller.helpEnabled = false
            }
            // The work runs in the fragment's lifecycleScope, and the dialog is handed to the
            // coroutine rather than dismissed here.
            fragment.lifecycleScope.mainScope {
                RecommendCoroutine(
                    fragment,
                    controller,
                    callBack,
                    dialog
                ).execute()
            }

        }
    }

}
