/*
 * Wires the import dialog's views once its binding exists. The e-mail and phone labels set the
 * owner's shared loginType and restyle the view. The confirm button checks the username and then
 * the password, stopping with a toast on the first empty field. Otherwise it runs
 * MineApi.importMmReader in a job tied to the owner fragment's lifecycleScope. The job shows
 * loading on start and clears it in onFinally; only a true result closes the dialog and opens the
 * sync tip.
 */
package com.frame.mine.dialog

import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import viewext.click
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogImportMmreaderBinding
import com.frame.mine.http.MineApi
import com.google.android.gms.internal.ads.le_2

class DialogBindingInitializer(private val owner: ImportMmReaderDialog) :
    (MineDialogImportMmreaderBinding, NiceDialogFragment<MineDialogImportMmreaderBinding>) -> Unit {
    override fun invoke(
        binding: MineDialogImportMmreaderBinding,
        dialog: NiceDialogFragment<MineDialogImportMmreaderBinding>
    ) {
        // Runs before any click so the hint and colors already match loginType.
        ImportMmReaderDialog.applyLoginType(owner, binding)
        binding.tvEmail.click {
            owner.loginType = 1
            ImportMmReaderDialog.applyLoginType(owner, binding)
        }
        binding.tvPhone.click {
            owner.loginType = 2
            ImportMmReaderDialog.applyLoginType(owner, binding)
        }
        binding.tvCancel.click { dialog.dismiss() }
        binding.tvSure.click {
            val username = binding.etUserName.text.toString()
            if (username.isEmpty()) {
                // Type 1 gets the e-mail prompt; any other value gets the phone prompt.
                if (owner.loginType == 1) {
                    ToastManager.getInstance().showToast(0, "请输入注册邮箱")
                } else {
                    ToastManager.getInstance().showToast(0, "请输入注册手机号")
                }
                return@click
            }
            val password = binding.etPassword.text.toString()
            if (password.isEmpty()) {
                ToastManager.getInstance().showToast(0, "请输入密码")
                return@click
            }

            val job = ScopedJob.Factory.create(owner.fragment.lifecycleScope) {
                MineApi.importMmReader(username, password)
            }
            job.onStart {
                owner.fragment.showLoadingCancelable("迁移中", false)
            }
            job.onSuccess { data ->
                val result = data
                // A false result leaves the dialog open with no message.
                if (result) {
                    dialog.dismiss()
                    le_2.l(owner.fragment, SyncTipDialogConfig)
                }
            }
            job.onFinally {
                owner.fragment.dismissLoading()
            }
        }
    }
}
