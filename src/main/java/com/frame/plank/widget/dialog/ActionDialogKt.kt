/*
 * Opens an action sheet from an activity or fragment: each function builds an ActionSheetDialog on
 * the receiver's fragment manager, adds the items and shows it with no listener.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.plank.widget.ui.ActivityCommon
import com.frame.plank.widget.ui.FragmentCommon

fun ActivityCommon?.showActionSheet(vararg items: ActionSheetDialog.Item?) {
    ActionSheetDialog(this?.supportFragmentManager)
            .apply {
                items.forEach {
                    // Null items are dropped, so (a, null, b) adds only a and b, in that order.
                    if (it != null) {
                        this.items.add(it)
                    }
                }
                listener = null
            }.show()
}

fun FragmentCommon?.showChildActionSheet(vararg items: ActionSheetDialog.Item?) {
    ActionSheetDialog(this?.childFragmentManager)
            .apply {
                items.forEach {
                    if (it != null) {
                        this.items.add(it)
                    }
                }
                listener = null
            }.show()
}
