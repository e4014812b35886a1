package com.frame.book.reader.font

import app.callback.PermissionChain
import com.dorvilin.base.frame.dialog.MenuDialog
import popup.PopupStyle

class MyFontMenuListener(private val fragment: FragmentSelectFontFromMy) : MenuDialog.MenuItemListener {

    override fun onMenuItemClick(menuItem: MenuDialog.MenuItem) {
        // Any menu item runs the same permission request, and FontActionCallback acts once it
        // completes.
        val addRequest = PermissionChain.of(fragment)
        addRequest.addRequest(PopupStyle())
        addRequest.setCallback(FontActionCallback(fragment))
        addRequest.checkAndRequest()
    }
}
