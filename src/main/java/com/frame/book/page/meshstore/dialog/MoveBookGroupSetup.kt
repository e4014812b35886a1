/*
 * Fills the move-to-group dialog: Cancel dismisses it, an extra entry carrying the helper's
 * ungroupedId is appended to the group list, and the list is shown in a linear adapter. Each group
 * click goes to ActionDispatcher with type 0, so the helper, this dialog and the same list reach
 * its move-or-create branch.
 */
package com.frame.book.page.meshstore.dialog

import viewext.click
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogMoveBookGroupBinding
import com.frame.book.page.meshstore.provider.BookStoreSelectGroupProvider
import com.frame.plank.bean.BookStoreGroupData
import com.frame.plank.extend.setupLinearMultiTypeAdapter

class MoveBookGroupSetup(
    private val list: MutableList<BookStoreGroupData>,
    private val helper: MeshBookMoveGroupHelper
) : (BookDialogMoveBookGroupBinding, NiceDialogFragment<BookDialogMoveBookGroupBinding>) -> Unit {

    override fun invoke(
        binding: BookDialogMoveBookGroupBinding,
        dialog: NiceDialogFragment<BookDialogMoveBookGroupBinding>
    ) {
        binding.tvCancel.click {
            dialog.dismiss()
        }

        // Clicking this appended entry opens the new-group input dialog
        list.add(
            BookStoreGroupData(
                helper.ungroupedId,
                helper.fragment.getString(R.string.book_yizhifenzu)
            )
        )
        binding.rvItems.setupLinearMultiTypeAdapter(list.toArrayList()) {
            // The argument order matters: type 0 casts owner to the helper, extra to the dialog
            // and payload to the group list.
            it.register(BookStoreGroupData::class.java, BookStoreSelectGroupProvider()
                .setOnItemClickListener(ActionDispatcher(helper, 0, dialog, list) as OnItemClickListener<BookStoreGroupData>)
            )
        }
    }
}
