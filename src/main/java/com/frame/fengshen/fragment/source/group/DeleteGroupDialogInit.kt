/*
 * Sets up a confirm dialog for disbanding a named group: the invoked object writes the group name
 * into the message and installs the confirm callback.
 */
package com.frame.fengshen.fragment.source.group

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.widget.dialog.ConfirmDialog
import com.brivotor.frame.help.BookGroupNameHelper

/*******************************************************************************************
 * @page 删除分组 弹窗
 ******************************************************************************************/
class DeleteGroupDialogInit(
    private val name: String,
    private val manager: FragmentSourceGroupManager
) :
    (ConfirmDialog) -> Unit {
    override fun invoke(confirmDialog: ConfirmDialog) {
        //设置提示语
        confirmDialog.message = i0_2.d("解散[$name]分组后，分组内的书源归为未分组？")
        //确认回调--解散分组
        confirmDialog.onConfirmCallback = {
            manager.lifecycleScope.tryLaunch {
                // This runs only once the user confirms, inside the manager's lifecycle scope; the
                // message tells the user the group's sources will become ungrouped.
                BookGroupNameHelper.deleteGroup(name)
            }
        }
    }
}
