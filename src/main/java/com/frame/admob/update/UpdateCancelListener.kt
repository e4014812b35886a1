/*
 * Dismisses the dialog it is attached to for any button, because the button index is ignored.
 */
package com.frame.admob.update

import android.content.DialogInterface

/**
 * "Cancel" of the Play update prompt: closes it.
 */
class UpdateCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
