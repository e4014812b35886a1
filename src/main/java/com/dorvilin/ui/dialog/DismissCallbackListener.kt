/*
 * Forwards a dismiss to a callback, passing it the bound NiceDialogFragment; a null callback does
 * nothing.
 */
package com.dorvilin.ui.dialog

import android.content.DialogInterface

class DismissCallbackListener(val callback: ((NiceDialogFragment<*>) -> Unit)?, val fragment: NiceDialogFragment<*>) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        callback?.invoke(fragment)
    }
}
