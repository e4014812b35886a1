/*
 * Renames a group through the mesh book service and passes the new name to the helper's onRenamed
 * callback only when the service reports success.
 */
package com.frame.book.page.meshstore.dialog

import app.util2.AppServices

class RenameGroupCoroutine(
    private val helper: GroupActionDialogHelper,
    private val groupId: String,
    private val newGroupName: String
) {
    suspend operator fun invoke() {
        val success = AppServices.getMeshBookService().updateGroupInfo(groupId, newGroupName)
        if (success) {
            helper.onRenamed?.invoke(newGroupName)
        }
    }
}
