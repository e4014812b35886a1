/*
 * Answers a tap on any menu item in the same way: it builds a PermissionChain holding a PopupStyle
 * request, attaches FontActionCallback, and starts the check.
 */
package com.frame.book.reader.font

import app.callback.PermissionChain
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import permission.PopupStyle

class MyFontMenuListener(private val fragment: FragmentSelectFontFromMy) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {
        val addRequest = PermissionChain.of(fragment)
        addRequest.addRequest(PopupStyle())
        addRequest.setCallback(FontActionCallback(fragment))
        addRequest.checkAndRequest()
    }
}
