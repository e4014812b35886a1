/*
 * Two groups are equal when their permission lists hold the same entries in the same order,
 * whatever their messages.
 */
package app.request

/**
 * Permissions asked for together, with the message shown when they were refused for good.
 */
open class PermissionGroup(val permissions: ArrayList<String>, val message: String) {

    override fun equals(other: Any?): Boolean =
        other is PermissionGroup && other.permissions == permissions

    override fun hashCode(): Int = permissions.hashCode()
}
