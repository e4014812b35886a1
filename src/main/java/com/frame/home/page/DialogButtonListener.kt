/*
 * Negative button of the refusal alert: closes that alert, then the agreement dialog, then
 * finishes the launcher without storing any agreement.
 */
package com.frame.home.page

import android.content.DialogInterface
import com.dorvilin.ui.dialog.NiceDialogFragment

class DialogButtonListener(private val fragment: NiceDialogFragment<*>,private val launcher: ActivityLauncher): DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.dismiss()
        launcher.finish()
    }
}
