/*
 * A permission-result listener that ignores both outcomes, for callers that must pass a listener
 * but act on neither result.
 */
package com.frame.book.reader.setting

import app.permission.PermissionResultListener

class EmptyPermissionCallback : PermissionResultListener {

    override fun onDenied(permission: ArrayList<String>, isCheckPermission: Boolean) {
    }

    override fun onGranted(granted: List<String>, isCheckPermission: Boolean) {

    }
}
