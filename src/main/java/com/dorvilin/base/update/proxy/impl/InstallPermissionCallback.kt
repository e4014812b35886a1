/*
 * Maps the generic PermissionCallback steps onto two install steps: a required permission becomes
 * onRequestSettings and a retry becomes onDenied. Implementers handle only those two.
 */
package com.dorvilin.base.update.proxy.impl

import app.callback.ActionCallback
import app.listener.PermissionCallback

/**
 * How the update's installer (ActivityDefaultInstaller) is told of the install permission's chain:
 * the permission is granted only on the system's settings page, so before the chain asks the user
 * is asked to go there; a refusal asks the same.
 */
interface InstallPermissionCallback : PermissionCallback {

    /** The permission was refused; [request] asks for it again. */
    fun onDenied(request: ActionCallback)

    /** The permission is missing and must be granted in the settings; [request] goes on. */
    fun onRequestSettings(request: ActionCallback)

    override fun onPermissionRequired(request: ActionCallback) = onRequestSettings(request)

    override fun onRetry(request: ActionCallback) = onDenied(request)
}
