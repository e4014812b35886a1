/*
 * Drives a bottom sheet of actions for one book group. Rename dismisses the sheet and opens an
 * input dialog, and RenameGroupDialogInit wires that dialog to this helper. Delete asks for
 * confirmation and then calls the mesh book service's deleteGroup. Callers set onRenamed and
 * onDeleted before showing the sheet so they hear about results: RenameGroupCoroutine calls
 * onRenamed, and onDeleted fires only after a successful delete. Every dialog is shown in the
 * fragment given at construction.
 */
package com.frame.book.page.meshstore.dialog

import androidx.lifecycle.lifecycleScope
import dialogs.showConfirmDialog
import app.util2.AppServices
import text.StringUtils
import app.util.ToastManager
import viewext.click
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogGroupMoreActionBinding
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.plank.widget.ui.FragmentCommon

class GroupActionDialogHelper(val fragment: FragmentCommon) {

    /**
     * Read by RenameGroupCoroutine after a successful rename; if it is left null, the rename is
     * not reported.
     */
    var onRenamed: ((newName: String) -> Unit)? = null
    var onDeleted: (() -> Unit)? = null

    fun showMoreActionDialog(groupId: String?, groupName: String?) {
        if (StringUtils.isEmpty(groupId)) return
        NiceDialogFragment<BookDialogGroupMoreActionBinding>().apply {
            bindingClass = BookDialogGroupMoreActionBinding::class.java
            bindingClassName = BookDialogGroupMoreActionBinding::class.java.name
            configure {
                showBottom = true
            }
            bindingCallback = { binding, baseNiceDialog ->
                binding.tvUpdateGroupName.click {
                    // The sheet is closed before the rename dialog opens, so only one dialog is on
                    // screen at a time.
                    baseNiceDialog.dismiss()
                    val dialog1 = NiceDialogFragment<BookDialogInputNewGroupBinding>().apply {
                        bindingClass = BookDialogInputNewGroupBinding::class.java
                        bindingClassName = BookDialogInputNewGroupBinding::class.java.name
                        configure(DialogLeftRightMarginConfig)
                        bindingCallback = RenameGroupDialogInit(this@GroupActionDialogHelper, groupId ?: "", groupName)
                    }
                    dialog1.showInFragment(fragment)
                }
                binding.tvDelGroup.click {
                    baseNiceDialog.dismiss()
                    fragment.showConfirmDialog {
                        message = i0_2.d("解散分组后，分组内的书籍归为默认分组")
                        onConfirmCallback = {
                            fragment.lifecycleScope.tryLaunch {
                                val success = AppServices.getMeshBookService().deleteGroup(groupId ?: "")
                                // A failed delete shows no toast and leaves onDeleted uncalled.
                                if (success) {
                                    ToastManager.getInstance().showIconToast(i0_2.d("已成功解散"))
                                    onDeleted?.invoke()
                                }
                            }
                        }
                    }
                }
                binding.rbCancel.click {
                    baseNiceDialog.dismiss()
                }
            }
            showInFragment(fragment)
        }
    }
}
