/*
 * Confirm handler for the help-password dialog. It compares the typed code with the edited
 * source's helpUpdatePasswd, and on a match it sets the verified flag, posts true to the LiveData,
 * launches SetHelpPasswdSuccessJob, hides the keyboard, dismisses the dialog and runs the
 * callback. Empty input and a wrong code each only show a toast and leave the dialog open.
 */
package com.frame.fengshen.fragment.source.edit

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogInputHelpPasswdBinding
import text.StringUtils
import app.util.KeyboardUtils
import app.util.ToastManager

class SureClickAction(private val binding: FengshenDialogInputHelpPasswdBinding,
                      private val sourceInfo: FragmentBaseSourceInfo,
                      private val baseNiceDialog: NiceDialogFragment<FengshenDialogInputHelpPasswdBinding>,
                      private val callBack : () -> Unit) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        with(binding){
            val str = etInput.text.toString()
            if (str.isNotEmpty()) {
                val passwd = sourceInfo.sourceViewModel.bookSource.helpUpdatePasswd
                if (StringUtils.isEqual(passwd, str)) {
                    val sourceViewModel = sourceInfo.sourceViewModel
                    // Set directly so the next click sees it at once; postValue reaches observers
                    // later, on the main thread.
                    sourceViewModel.passwordVerified = true
                    sourceViewModel.passwordVerifiedLiveData.apply {
                        this.postValue(true)
                    }
                    sourceViewModel.viewModelScope.tryLaunch {
                        SetHelpPasswdSuccessJob(sourceViewModel).run()
                    }
                    KeyboardUtils.hideSoftInput(etInput)
                    baseNiceDialog.dismiss()
                    // Runs last, after the dialog is dismissed.
                    callBack.invoke()
                } else {
                    ToastManager.getInstance().showToast(0, "您输入的协作码错误")
                }
            } else {
                ToastManager.getInstance().showToast(0, "请输入协作码")
            }
        }
    }
}
