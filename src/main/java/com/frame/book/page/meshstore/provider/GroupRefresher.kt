/*
 * Reloads the provider's fragment list through its load helper each time it is invoked.
 */
package com.frame.book.page.meshstore.provider

import com.frame.plank.refresh.LoadMoreController

internal class GroupRefresher(
    private val provider: MeshManagerWallProvider,
) : () -> Unit {
    override fun invoke() {
        provider.fragment.loadHelper.refresh()
    }

}
