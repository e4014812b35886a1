package app.listener

import app.callback.ActionCallback
import app.callback.PermissionChain

/**
 * Told how a permission chain (PermissionChain) goes: before it asks, when all is granted, when a
 * group was refused and when the user gave up.
 */
interface PermissionCallback {

    /**
     * Some permission is missing and the chain is about to ask; a rationale may be shown first.
     * By default the chain asks at once.
     */
    fun onPermissionRequired(request: ActionCallback) {
        (request as PermissionChain).requestNext()
    }

    /** Every group is granted. */
    fun onGranted()

    /** A group was refused (not for good); requestNext on the chain asks for it again. */
    fun onRetry(request: ActionCallback) {}

    /** The user declined to grant the refused permission in the settings. */
    fun onCancel() {}
}
