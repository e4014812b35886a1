/*
 * Sets up a dialog that renames a book source group. The object is invoked with the dialog's
 * binding and the dialog itself. It wires the cancel and confirm buttons, sets the title, and then
 * opens the keyboard on the input. On confirm, a valid name closes the dialog and, in the
 * manager's lifecycle scope, is checked against existing groups before the old group is moved to
 * it.
 */
package com.frame.fengshen.fragment.source.group

import androidx.lifecycle.lifecycleScope
import app.util.KeyboardUtils
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.brivotor.frame.data.getAppDb
import com.brivotor.frame.help.BookGroupNameHelper
import viewext.click

/*******************************************************************************************
 * @page 更改分组 弹窗
 ******************************************************************************************/
class ChangeGroupDialogInit(
    private val manager: FragmentSourceGroupManager,
    private val oldGroupName: String
) :
    (BookDialogInputNewGroupBinding, NiceDialogFragment<BookDialogInputNewGroupBinding>) -> Unit {
    override fun invoke(
        binding: BookDialogInputNewGroupBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogInputNewGroupBinding>
    ) {
        //取消操作
        binding.tvCancel.click {
            KeyboardUtils.hideSoftInput(binding.etInput)
            baseNiceDialog.dismiss()
        }
        //设置标题
        binding.tvTitle.text = i0_2.d("修改分组")
        // 确认操作
        binding.tvSure.click { _ ->
            val inputGroupName = binding.etInput.text.toString()
            // Both an empty name and the "未分组" label are rejected with the same prompt, so a
            // rename can never target the ungrouped bucket.
            if (inputGroupName.isNotEmpty() && inputGroupName != "未分组") {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(binding.etInput)
                baseNiceDialog.dismiss()
                manager.lifecycleScope.tryLaunch {
                    // The lookup and the move run in the coroutine started by tryLaunch, after the
                    // dialog has already been dismissed; any existing group with the new name
                    // stops the rename, so renaming never merges two groups.
                    if (getAppDb().bookSourceGroupDao.groupSearch(inputGroupName)
                            .isNotEmpty()
                    ) {
                        ToastManager.getInstance().showToast(0, i0_2.d("该分组已经存在"))
                    } else {
                        //修改已存的分组
                        BookGroupNameHelper.moveGroup(oldGroupName, inputGroupName)
                        ToastManager.getInstance().showIconToast(i0_2.d("修改成功"))
                    }
                }
            } else {
                ToastManager.getInstance().showToast(0, i0_2.d("请输入分组名称"))
            }
        }
        //需要弹出键盘
        KeyboardUtils.showSoftInput(binding.etInput)
    }
}
