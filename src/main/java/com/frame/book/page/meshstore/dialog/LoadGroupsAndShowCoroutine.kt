/*
 * Fetches all book-store groups, drops the group the books are already in, and shows a bottom
 * dialog listing the rest. The group list and the shared helper go to MoveBookGroupSetup, which
 * binds the dialog's view and later drives the move.
 */
package com.frame.book.page.meshstore.dialog

import text.StringUtils
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogMoveBookGroupBinding
import com.frame.book.http.BookApi
import com.frame.plank.bean.BookStoreGroupWrapper
import errors.GlobalErrorHandler

class LoadGroupsAndShowCoroutine(
    private val helper: MeshBookMoveGroupHelper
) {
    suspend fun loadGroupsAndShow() {
        helper.fragment.setLoading(false)

        // A failed request is reported to the global error handler and yields null, so no dialog
        // is shown.
        val wrapper: BookStoreGroupWrapper? = BookApi.getAllBookStoreGroup()
            .awaitOrNull { GlobalErrorHandler.errorHandler?.invoke(it) }

        if (wrapper != null) {
            val currentGroupId = helper.currentGroupId
            // 不列出书籍当前所在的分组
            val groups = if (!StringUtils.isEmpty(currentGroupId)) {
                wrapper.list.filter { it.groupId != currentGroupId }.toMutableList()
            } else {
                wrapper.list.toMutableList()
            }

            val dialog = NiceDialogFragment<BookDialogMoveBookGroupBinding>()
            dialog.bindingClass = BookDialogMoveBookGroupBinding::class.java
            dialog.bindingClassName = BookDialogMoveBookGroupBinding::class.java.name
            dialog.configure(BottomDialogConfigurer)
            dialog.bindingCallback = MoveBookGroupSetup(groups, helper)
            dialog.showInFragment(helper.fragment)
        }

        // Reached on both the success and failure paths, so the loading indicator is always
        // cleared.
        helper.fragment.dismissLoading()
    }
}
