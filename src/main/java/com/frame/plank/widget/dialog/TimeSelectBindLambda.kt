/*
 * Wires the time selection dialog: cancel only dismisses, the wheels record the picked hour and
 * minute, and confirm dismisses and then passes both values to the callback.
 */
package com.frame.plank.widget.dialog

import viewext.click
import app.util.NumberUtils
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogSelectTimeBinding

class TimeSelectBindLambda(private val callBack: (hour: Int, min: Int) -> Unit) : Function2<PlankDialogSelectTimeBinding, NiceDialogFragment<PlankDialogSelectTimeBinding>, Unit> {
    override fun invoke(viewBinding: PlankDialogSelectTimeBinding, baseNiceDialog: NiceDialogFragment<PlankDialogSelectTimeBinding>) {
        viewBinding.tvCancel.click {
            baseNiceDialog.dismiss()
        }
        // Both values start at 0. The wheel callbacks overwrite them, and a value that cannot be
        // parsed also becomes 0.
        var hour = 0
        var minute = 0
        viewBinding.hourWheel.setHourData { hour = NumberUtils.parseIntOr(0, it) }
        viewBinding.minWheel.setMinuteData { minute = NumberUtils.parseIntOr(0, it) }
        viewBinding.tvSure.click {
            baseNiceDialog.dismiss()
            callBack(hour, minute)
        }
    }
}
