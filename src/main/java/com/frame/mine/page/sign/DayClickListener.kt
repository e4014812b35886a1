/*
 * Handles a tap on a calendar day by showing a toast for other months, or a resign confirmation
 * dialog when a resign cost is set.
 */
package com.frame.mine.page.sign

import android.widget.LinearLayout
import dialogs.showConfirmDialog
import app.util.DateTimeValue
import app.util.ToastManager

class DayClickListener(private val sign: FragmentToSign, private val day: DateTimeValue) :
    (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        // Only the month value is compared, so the same month in another year also passes.
        if (day.time.monthValue != sign.viewModel.todayNode.time.monthValue) {
            ToastManager.getInstance().showToast(0, "暂不支持补签")
            return
        }
        if (sign.viewModel.resignCost >= 0) {
            sign.showConfirmDialog(ResignDialogInit(sign, day))
        }
    }
}
