/*
 * Wires up the rename-group dialog: it shows the keyboard when it opens, closes on cancel, and on
 * confirm sends a non-empty new name to the mesh book service. The view model's title changes only
 * after the service reports success. The dialog closes before the name is checked against the
 * reserved values and the network, so a rejected name gets no feedback apart from the offline
 * toast.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.plank.R
import app.util2.AppServices
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.ToastManager
import viewext.click

class InputGroupDialogInit(
    private val fragment: FragmentMeshStoreGroupDetail
) : Function2<BookDialogInputNewGroupBinding, NiceDialogFragment<BookDialogInputNewGroupBinding>, Unit> {

    override fun invoke(binding: BookDialogInputNewGroupBinding, baseNiceDialog: NiceDialogFragment<BookDialogInputNewGroupBinding>) {
        binding.tvTitle.text = i0_2.d("重命名分组")
        binding.etInput.isSelected = true
        KeyboardUtils.showSoftInput(binding.etInput)

        binding.tvCancel.click {
            KeyboardUtils.hideSoftInput(binding.etInput)
            baseNiceDialog.dismiss()
        }

        binding.tvSure.click {
            val groupName = binding.etInput.text.toString()
            // Empty input leaves the dialog open and does nothing.
            if (groupName.isNotEmpty()){
                KeyboardUtils.hideSoftInput(binding.etInput)
                baseNiceDialog.dismiss()

                val viewModel = fragment.viewModel
                // Ignore the reserved default group names and an unchanged title
                if (groupName != "0" && groupName != "默认分组" && groupName != viewModel.titleData.value){
                    // The network check runs before launching, so no request is made while
                    // offline; the toast appears only if the string resource resolves to a
                    // non-null value.
                    if (!NetUtils.isConnected()){
                        val message = DimenUtils.getString(R.string.plank_network_error)
                        if (message != null) ToastManager.getInstance().showToast(0, message.toString())
                        return@click
                    }

                    viewModel.viewModelScope.tryLaunch {
                        val meshBookService = AppServices.getMeshBookService()
                        val success = meshBookService.updateGroupInfo(viewModel.groupUUID, groupName)
                        if (success){
                            // Updating titleData here means that entering the same name again
                            // counts as unchanged on the next rename.
                            viewModel.titleData.value = groupName
                        }
                    }
                }
            }
        }
    }
}
