/*
 * Holds a permission chain, the group waiting on the settings page, and that page's request code.
 * When the page returns, onActivityResult checks the group again. The chain goes on when every
 * permission is held, and the callback's onCancel runs otherwise.
 */
package com.dorvilin.base.permission

import android.content.Intent
import androidx.fragment.app.Fragment
import app.callback.PermissionChain
import app.listener.PermissionCallback
import app.request.PermissionGroup
import permission.PermissionUtils

/**
 * The headless fragment of a permission chain: the settings page for a group refused for good is
 * opened from it, and on return the chain goes on if the group is granted now.
 */
class PermissionFragment : Fragment() {

    @JvmField
    var permissionChain: PermissionChain? = null

    /** The group the settings page was opened for, with its request code. */
    @JvmField
    var permissionGroup: PermissionGroup? = null

    @JvmField
    var requestCode: Int = -1

    private var callback: PermissionCallback? = null

    fun setCallback(callback: PermissionCallback?) {
        this.callback = callback
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        val group = permissionGroup ?: return
        // A result for another request code is ignored and leaves the group waiting.
        if (requestCode != this.requestCode) return
        // Cleared before the check, so a later result with the same code is ignored.
        permissionGroup = null
        // When the fragment is no longer attached, the group is already cleared and neither the
        // chain nor the callback is told.
        val context = context ?: return
        if (PermissionUtils.hasAll(context, group.permissions)) {
            permissionChain?.requestNext()
        } else {
            callback?.onCancel()
        }
    }
}
