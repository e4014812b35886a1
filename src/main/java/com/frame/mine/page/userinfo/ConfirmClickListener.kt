/*
 * Click handler for the dialog's confirm button that submits the typed signature through
 * setQianMing and then closes the dialog.
 */
package com.frame.mine.page.userinfo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.mine.databinding.MineDialogSelectQianmingBinding

/**
 * 确认按钮：提交输入的签名并关闭弹窗
 * @suppress
 */
class ConfirmClickListener(
    private val viewBinding: MineDialogSelectQianmingBinding,
    private val info: FragmentUserInfo,
    private val dialog: NiceDialogFragment<MineDialogSelectQianmingBinding>
) : (RoundButton) -> Unit {
    override fun invoke(it: RoundButton) {
        val content = viewBinding.etInput.text.toString()
        // Empty input does nothing, and the dialog stays open.
        if (content.isNotEmpty()) {
            // The work runs on the fragment's lifecycleScope rather than the dialog's, so
            // dismissing the dialog on the next line does not cancel it.
            info.lifecycleScope.launch { setQianMing(info, content) }
            dialog.dismiss()
        }
    }
}
