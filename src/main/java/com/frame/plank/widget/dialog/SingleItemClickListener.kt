/*
 * Hands the tapped item to the caller, then dismisses the dialog and clears
 * SingleChoiceDialog.isShowing so another can open.
 */
package com.frame.plank.widget.dialog

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment

class SingleItemClickListener(private val callback: (SingleItemData) -> Unit, private val dialog: NiceDialogFragment<*>) : OnItemClickListener<SingleItemData> {
    override fun onItemClick(position: Int, item: SingleItemData) {
        item as SingleItemData
        callback.invoke(item)
        dialog.dismiss()
        SingleChoiceDialog.isShowing = false
    }
}
