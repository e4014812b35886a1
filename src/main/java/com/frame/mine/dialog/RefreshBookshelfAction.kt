package com.frame.mine.dialog

import core.AppServices

/**
 * Called when the sync tip closes, so the bookshelf reloads after import.
 */
object RefreshBookshelfAction : () -> Unit {
    override fun invoke() {
        AppServices.getBookshelfService().refresh()
    }
}
