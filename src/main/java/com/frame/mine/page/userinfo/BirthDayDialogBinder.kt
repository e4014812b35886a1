/*
 * Wires the birthday picker dialog. The three wheels write the chosen year, month and day into
 * local strings. The confirm button converts them to numbers and passes them to
 * setBirthDayCoroutine on the fragment's lifecycle scope.
 */
package com.frame.mine.page.userinfo

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.databinding.MineDialogSelectBirthDayBinding
import viewext.click
import app.util.NumberUtils
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope

///选择生日
class BirthDayDialogBinder(private val info: FragmentUserInfo) :
    ((MineDialogSelectBirthDayBinding, NiceDialogFragment<MineDialogSelectBirthDayBinding>) -> Unit) {
    override fun invoke(
        viewBinding: MineDialogSelectBirthDayBinding,
        baseNiceDialog: NiceDialogFragment<MineDialogSelectBirthDayBinding>
    ) {
        viewBinding.tvCancel.click {
            baseNiceDialog.dismiss()
        }

        // These are shared by the wheel callbacks and the confirm handler; an empty value means
        // that part has not been picked yet.
        var year = ""
        var month = ""
        var day = ""

        viewBinding.yearWheel.setYearData {
            year = it
            // The day wheel is set up again with the current year and month, and month is still
            // empty if only the year has been picked.
            viewBinding.dayWheel.setDayData(year = year, month = month) {
                day = it
            }
        }

        viewBinding.monthWheel.setMonthData {
            month = it
            viewBinding.dayWheel.setDayData(year = year, month = month) {
                day = it
            }
        }

        viewBinding.tvSure.click {
            baseNiceDialog.dismiss()

            // The dialog closes either way, but the birthday is saved only when all three parts
            // are picked; for example, 2000, 2, 9 becomes setBirthDayCoroutine(2000, 2, 9).
            if (year.isNotEmpty() && month.isNotEmpty() && day.isNotEmpty()) {
                val yearInt = NumberUtils.parseIntOr(0, year)
                val monthInt = NumberUtils.parseIntOr(0, month)
                val dayInt = NumberUtils.parseIntOr(0, day)

                info.lifecycleScope.mainScope {
                    info.setBirthDayCoroutine(yearInt, monthInt, dayInt)
                }
            }
        }
    }
}
