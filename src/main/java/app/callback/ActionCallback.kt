/*
 * Lets callbacks restart a permission request without knowing its concrete type.
 */
package app.callback

/**
 * A permission request that can be started, handed to the permission callbacks (PermissionChain).
 */
interface ActionCallback {
    fun checkAndRequest()
}
