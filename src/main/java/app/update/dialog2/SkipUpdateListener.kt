/*
 * Skip button of the optional update prompt: dismisses it and ends the check through
 * onCheckFinish, with no download.
 */
package app.update.dialog2

import android.content.DialogInterface
import com.dorvilin.base.update.proxy.impl.XUpdateRequest

class SkipUpdateListener(private val updateController: XUpdateRequest) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        updateController.onCheckFinish()
    }
}
