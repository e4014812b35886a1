/*
 * Maps the menu's selected position to one of three actions on the group detail page. Any position
 * past 1 disbands the group, so the menu's item order must stay in step with these cases.
 */
package com.frame.book.page.meshstore

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.book.page.meshstore.dialog.DialogLeftRightMarginConfig
import com.lxj.xpopup.interfaces.OnSelectListener
import dialogs.showConfirmDialog
import kotlin.jvm.internal.Ref

/**
 * The group detail's edit menu (批量管理, 重命名分组, 解散分组; the default group offers only the
 * first): batch management switches the page to its manage mode, rename opens the name input,
 * disband asks to confirm. [popupRef] is the slot the page keeps the menu in.
 */
class GroupMenuListener(
    private val popupRef: Ref.ObjectRef<Any>,
    private val detail: FragmentMeshStoreGroupDetail,
) : OnSelectListener {

    override fun onSelect(position: Int, text: String?) {
        when (position) {
            0 -> {
                // The tab is set before updateEditMode is called, so the switch sees the manage
                // tab.
                detail.viewModel.currentTab = 1
                detail.updateEditMode()
            }
            1 -> NiceDialogFragment<BookDialogInputNewGroupBinding>().apply {
                // The dialog gets the binding class both as a class and by name, plus a
                // side-margin config and InputGroupDialogInit to fill it. It is then shown in the
                // detail fragment.
                bindingClass = BookDialogInputNewGroupBinding::class.java
                bindingClassName = BookDialogInputNewGroupBinding::class.java.name
                configure(DialogLeftRightMarginConfig)
                bindingCallback = InputGroupDialogInit(detail)
            }.showInFragment(detail)
            else -> detail.showConfirmDialog(DisbandGroupDialogInit(detail))
        }
    }
}
