/*
 * Sets the detail screen's bottom action dialog to three columns and adds a switch-source item
 * that runs SwitchSourceAction for this fragment.
 */
package com.frame.fengshen.fragment.bookdetail

import com.frame.fengshen.R
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem

class ShowMoreActionLambda(
    private val detail: FragmentMeshBookDetail
) : Function1<BottomActionDialog, Unit> {
    override fun invoke(showBottomActionDialog: BottomActionDialog) {
        showBottomActionDialog.columnCount = 3
        // Appends the item, so any items already in the list stay ahead of it.
        showBottomActionDialog.items.add(
            BottomActionItem(
                iconRes = R.drawable.fengshen_icon_source_chakan,
                textRes = R.string.fengshen_huanyuan,
                action = SwitchSourceAction(detail)
            )
        )
    }
}
