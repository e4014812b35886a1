/*
 * Lets an option's choice be passed wherever a dialog click block is taken, since the interface is
 * that function itself and invoke forwards to onSelected.
 */
package com.dorvilin.base.frame.dialog.choice

import com.dorvilin.base.frame.dialog.ActionSheetDialog

/** The choice dialog the speed options call by this name: the tree's bottom list dialog. */
typealias ChoiceDialog = ActionSheetDialog

/** One option's choice; it serves as the item's click block, run with the dialog after it closes. */
interface OnChoiceListener : (ChoiceDialog) -> Unit {
    fun onSelected(dialog: ChoiceDialog)

    override fun invoke(dialog: ChoiceDialog) = onSelected(dialog)
}
