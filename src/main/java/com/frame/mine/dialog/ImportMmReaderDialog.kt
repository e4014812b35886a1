/*
 * Holds the login mode that the import dialog's clicks share, plus a helper that restyles the
 * bound views to match it.
 */
package com.frame.mine.dialog

import com.frame.mine.databinding.MineDialogImportMmreaderBinding
import com.frame.mine.page.FragmentMine
import com.frame.plank.R
import com.frame.plank.extend.setTextColorRes

class ImportMmReaderDialog(val fragment: FragmentMine) {

    // 1 = registered e-mail, 2 = registered phone number
    var loginType = 1

    companion object {
        @JvmStatic
        fun applyLoginType(dialog: ImportMmReaderDialog, binding: MineDialogImportMmreaderBinding) {
            // Type 1 shows the e-mail hint and gives tvEmail the common color. Any other value,
            // not just 2, takes the phone branch, and tvEmail then gets the h1 text color.
            if (dialog.loginType == 1) {
                binding.etUserName.hint = "请输入注册邮箱"
                binding.tvEmail.setTextColorRes(R.color.plank_app_common_color)
                binding.tvPhone.setTextColorRes(R.color.plank_app_text_h1_color)
            } else {
                binding.etUserName.hint = "请输入注册手机号"
                binding.tvPhone.setTextColorRes(R.color.plank_app_common_color)
                binding.tvEmail.setTextColorRes(R.color.plank_app_text_h1_color)
            }
        }
    }
}
