/*
 * Adapts an optional lambda to DialogInterface.OnClickListener; the clicked button index is
 * ignored.
 */
package com.frame.plank.widget.dialog

import android.content.DialogInterface

class DialogClickListener(val callback: ((DialogInterface) -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.invoke(dialog)
    }
}
