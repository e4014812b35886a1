/*
 * Binds the new-group input dialog. It opens the soft keyboard, wires Cancel to hide the keyboard
 * and dismiss, and wires Confirm to validate the name and start the move. A name that matches an
 * existing group in list reuses that group's id, so moveToGroup moves into it rather than creating
 * a duplicate. With no match, groupId is null and the helper creates the group.
 */
package com.frame.book.page.meshstore.dialog

import app.util.KeyboardUtils
import app.util.ToastManager
import app.util3.ViewUtils
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.plank.bean.BookStoreGroupData

class NewGroupDialogBinder(
    private val list: List<BookStoreGroupData>,
    private val helper: MeshBookMoveGroupHelper
) : Function2<BookDialogInputNewGroupBinding, NiceDialogFragment<BookDialogInputNewGroupBinding>, Unit> {
    override fun invoke(
        binding: BookDialogInputNewGroupBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogInputNewGroupBinding>
    ) {
        ViewUtils.setDelayedClickListener(binding.tvCancel) {
            KeyboardUtils.hideSoftInput(binding.etInput)
            baseNiceDialog.dismiss()
            Unit
        }

        ViewUtils.setDelayedClickListener(binding.tvSure) {
            val groupName = binding.etInput.getText().toString()
            // Empty input does nothing, and the dialog stays open.
            if (!groupName.isNullOrEmpty()) {
                // The name "0" is rejected with a toast, and the dialog stays open so the user can
                // retype.
                if (groupName == "0") {
                    ToastManager.getInstance().showToast(0, "分组名称有误，请重新输入")
                    return@setDelayedClickListener
                }

                KeyboardUtils.hideSoftInput(binding.etInput)
                baseNiceDialog.dismiss()

                val data: BookStoreGroupData? = list.firstOrNull { item ->
                    item.groupName == groupName
                }

                helper.moveToGroup(data?.groupId, groupName)
            }
            Unit
        }

        KeyboardUtils.showSoftInput(binding.etInput)
    }
}
