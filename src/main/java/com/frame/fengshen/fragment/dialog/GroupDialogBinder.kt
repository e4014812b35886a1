/*
 * Wires a new-group input dialog. Cancel hides the keyboard and closes the dialog. Confirm checks
 * the typed name, closes the dialog and moves every given source into that group in the fragment's
 * lifecycle scope. It then reports the name through the group's optional success callback. Once
 * binding finishes, the keyboard is raised on the input field.
 */
package com.frame.fengshen.fragment.dialog

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.brivotor.frame.data.entities.BookSource
import app.util.KeyboardUtils
import app.util.ToastManager
import app.util3.ViewUtils

internal class GroupDialogBinder(
    private val group: DialogEditBookSourceGroup,
    private val sources: Array<BookSource>,
) : (BookDialogInputNewGroupBinding, NiceDialogFragment<BookDialogInputNewGroupBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogInputNewGroupBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogInputNewGroupBinding>
    ) {
        ViewUtils.setDelayedClickListener(binding.tvCancel) {
            KeyboardUtils.hideSoftInput(binding.etInput)
            baseNiceDialog.dismiss()
        }
        ViewUtils.setDelayedClickListener(binding.tvSure) {
            val newGroupName = binding.etInput.text.toString()
            // Empty input and the one reserved literal are both rejected; a rejected name leaves
            // the dialog open and shows a toast instead.
            if (newGroupName.isNotEmpty() && newGroupName != "未分组") {
                KeyboardUtils.hideSoftInput(binding.etInput)
                baseNiceDialog.dismiss()
                group.fragment.lifecycleScope.tryLaunch {
                    UpdateGroupCoroutine(sources, newGroupName).execute()
                }
                group.successCallback?.invoke(newGroupName)
            } else ToastManager.getInstance().showToast(0, "请输入分组名称")
        }
        KeyboardUtils.showSoftInput(binding.etInput)
    }

}
