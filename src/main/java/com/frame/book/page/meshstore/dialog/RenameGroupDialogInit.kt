/*
 * Fills the shared new-group input layout for renaming an existing group. It sets the title,
 * selects the input and raises the keyboard. Cancel hides the keyboard and closes the dialog.
 * Confirm with non-empty text also closes it, and runs RenameGroupCoroutine on the helper
 * fragment's lifecycle scope only when the text differs from the current name.
 */
package com.frame.book.page.meshstore.dialog

import androidx.lifecycle.lifecycleScope
import app.util.KeyboardUtils
import viewext.click
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding

/**
 * desc   :重命名分组弹框配置
 */
class RenameGroupDialogInit(
    private val helper: GroupActionDialogHelper,
    private val groupId: String,
    private val name: String?,
) : Function2<BookDialogInputNewGroupBinding, NiceDialogFragment<BookDialogInputNewGroupBinding>, Unit> {
    override fun invoke(
        binding: BookDialogInputNewGroupBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogInputNewGroupBinding>,
    ) {
        binding.apply {
            tvTitle.text = i0_2.d("重命名分组")
            etInput.setSelected(true)
            KeyboardUtils.showSoftInput(etInput)
            tvCancel.click {
                KeyboardUtils.hideSoftInput(etInput)
                baseNiceDialog.dismiss()
            }
            tvSure.click {
                val nickName = etInput.text.toString()
                // Empty input leaves the dialog open and does nothing.
                if (nickName.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(etInput)
                    baseNiceDialog.dismiss()
                    // A null current name never equals the input, so any non-empty entry triggers
                    // a rename.
                    if (name != nickName)
                        helper.fragment.lifecycleScope.mainScope {
                            RenameGroupCoroutine(
                                helper,
                                groupId,
                                nickName
                            )()
                        }
                }
            }
        }
    }
}
