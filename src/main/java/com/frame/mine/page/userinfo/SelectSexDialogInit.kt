/*
 * Sets up the sex-selection dialog for FragmentUserInfo, starting from the value stored in the
 * user info. The selectSex lambda records a value in the local select variable and restyles both
 * rows. The chosen row gets the common color, white text and no stroke, while the other gets the
 * background color, grey text and a stroke of width 1. Tapping a row calls the lambda, and confirm
 * dismisses the dialog and passes the last selected value to setSexCoroutine.
 */
package com.frame.mine.page.userinfo

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import app.util.DimenUtils
import app.util.NumberUtils
import viewext.click
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogSelectSexBinding
import com.frame.plank.R

class SelectSexDialogInit constructor(private val fragment: FragmentUserInfo) :
    Function2<MineDialogSelectSexBinding, NiceDialogFragment<MineDialogSelectSexBinding>, Unit> {

  override fun invoke(
      viewBinding: MineDialogSelectSexBinding,
      baseNiceDialog: NiceDialogFragment<MineDialogSelectSexBinding>
  ) {

    // Falls back to 1 when the user info or its sex is missing
    var select: Int = AppServices.getUserCenterService().getUserInfo()?.sex?.let { NumberUtils.parseIntOr(1, it) } ?: 1
    // The click handlers below capture this lambda and the mutable select, so confirm reads
    // whichever row was tapped last.
    val selectSex: (sex: Int) -> Unit = {
      select = it
      when (select) {
        // Only 1 marks the first row as chosen; any other value, including an unexpected number
        // parsed from the user info, takes the else branch and marks the second row.
        1 -> {
          viewBinding.rbNan.setSolidColor(
              ContextCompat.getColor(fragment.activity(), R.color.plank_app_common_color))
          viewBinding.rbNan.setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_13))
          viewBinding.rbNan.setNormalTextColor(Color.WHITE)
          viewBinding.rbNan.setStrokeWidth(0)

          viewBinding.rbNv.setSolidColor(ContextCompat.getColor(fragment.activity(), R.color.plank_background_color))
          viewBinding.rbNv.setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_13))
          viewBinding.rbNv.setNormalTextColor(
              ContextCompat.getColor(fragment.activity(), R.color.plank_app_text_h3_color))
          viewBinding.rbNv.setStrokeWidth(1)
          viewBinding.rbNv.setStrokeColor(ContextCompat.getColor(fragment.activity(), R.color.plank_app_text_h3_color))

          viewBinding.ivNan.isSelected = true
          viewBinding.ivNv.isSelected = false
        }
        else -> {
          viewBinding.rbNv.setSolidColor(
              ContextCompat.getColor(fragment.activity(), R.color.plank_app_common_color))
          viewBinding.rbNv.setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_13))
          viewBinding.rbNv.setNormalTextColor(Color.WHITE)
          viewBinding.rbNv.setStrokeWidth(0)

          viewBinding.rbNan.setSolidColor(
              ContextCompat.getColor(fragment.activity(), R.color.plank_background_color))
          viewBinding.rbNan.setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_13))
          viewBinding.rbNan.setNormalTextColor(
              ContextCompat.getColor(fragment.activity(), R.color.plank_app_text_h3_color))
          viewBinding.rbNan.setStrokeWidth(1)
          viewBinding.rbNan.setStrokeColor(ContextCompat.getColor(fragment.activity(), R.color.plank_app_text_h3_color))

          viewBinding.ivNan.isSelected = false
          viewBinding.ivNv.isSelected = true
        }
      }
    }

    // Applies the styling for the stored value before any tap, so the dialog opens showing the
    // current choice.
    selectSex(select)

    viewBinding.tvCancel.click { baseNiceDialog.dismiss() }

    viewBinding.tvSure.click {
      baseNiceDialog.dismiss()
      // Copies select into a val so the launched block gets the value chosen at the moment of
      // confirm.
      val sex = select
      fragment.lifecycleScope.mainScope {
        fragment.setSexCoroutine(sex)
      }
    }

    // The rows map to 1 and 2, the only values the lambda is called with after the initial
    // styling.
    viewBinding.llNan.click {
      selectSex.invoke(1)
    }

    viewBinding.llNv.click {
      selectSex.invoke(2)
    }
  }

}
