/*
 * Sets up a confirm dialog whose confirm action deletes the group held by the fragment's view
 * model, through the mesh book service and inside the fragment's lifecycle scope.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.widget.dialog.ConfirmDialog
import app.util2.AppServices
import app.util.ToastManager

class DisbandGroupDialogInit(
    private val fragment: FragmentMeshStoreGroupDetail
) : Function1<ConfirmDialog, Unit> {

    override fun invoke(dialog: ConfirmDialog) {
        dialog.message = i0_2.d("解散分组后，分组内的书籍归为默认分组")

        dialog.onConfirmCallback = {
            fragment.lifecycleScope.tryLaunch {
                val meshBookService = AppServices.getMeshBookService()
                val viewModel = fragment.viewModel
                val deleted = meshBookService.deleteGroup(viewModel.groupUUID)
                // The toast and the list refresh happen only when deleteGroup returns true; a
                // false result leaves the screen unchanged.
                if (deleted){
                    ToastManager.getInstance().showToast(0, i0_2.d("已成功解散"))
                    fragment.loadHelper.refresh()
                }
            }
        }
    }
}
