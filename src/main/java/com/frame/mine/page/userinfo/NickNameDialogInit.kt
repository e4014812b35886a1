/*
 * Sets up the nickname input dialog: shows the current nickname as the hint and opens the
 * keyboard. Cancel hides the keyboard and dismisses the dialog. Confirm also hides the keyboard
 * and dismisses, then runs fragment.setNickNameCoroutine through mainScope on the fragment's
 * lifecycleScope.
 */
package com.frame.mine.page.userinfo

import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import app.util.KeyboardUtils
import viewext.click
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogInputNickNameBinding

class NickNameDialogInit constructor(private val fragment: FragmentUserInfo) :
  Function2<MineDialogInputNickNameBinding, NiceDialogFragment<MineDialogInputNickNameBinding>, Unit> {

  override fun invoke(
    viewBinding: MineDialogInputNickNameBinding,
    baseNiceDialog: NiceDialogFragment<MineDialogInputNickNameBinding>
  ) {
    viewBinding.etNickName.isSelected = true
    viewBinding.etNickName.hint = AppServices.getUserCenterService().getUserInfo()?.nickname
    KeyboardUtils.showSoftInput(viewBinding.etNickName)
    viewBinding.tvCancel.click {
      KeyboardUtils.hideSoftInput(viewBinding.etNickName)
      baseNiceDialog.dismiss()
    }

    viewBinding.tvSure.click {
      val nickName = viewBinding.etNickName.text.toString()
      // An empty field does nothing, so the dialog stays open; whitespace-only text still passes
      // this check.
      if (nickName.isNotEmpty()) {
        KeyboardUtils.hideSoftInput(viewBinding.etNickName)
        baseNiceDialog.dismiss()

        fragment.lifecycleScope.mainScope {
          fragment.setNickNameCoroutine(nickName)
        }

      }
    }
  }

}
