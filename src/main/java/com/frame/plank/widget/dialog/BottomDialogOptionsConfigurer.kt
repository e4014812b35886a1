/*
 * Curried builder: given a BottomActionDialog, it returns a setter that turns on showBottom and
 * outCancel.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogConfig

val BottomDialogOptionsConfigurer = { actionDialog: BottomActionDialog -> { dialogOption: NiceDialogConfig ->
    with(dialogOption) {
        showBottom = true
        outCancel = true
    }


}}
