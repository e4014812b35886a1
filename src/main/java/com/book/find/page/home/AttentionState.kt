/*
 * Holds a follow flag changed only through setFollowing, which fires the matching optional
 * callback.
 */
package com.book.find.page.home

class AttentionState(
    private val onFollow: (() -> Unit)? = null,
    private val onUnfollow: (() -> Unit)? = null
) {
    var following: Boolean = false
        private set

    fun setFollowing(isFollowing: Boolean) {
        following = isFollowing
        // Fires even when the value is unchanged.
        if (isFollowing) {
            onFollow?.invoke()
        } else {
            onUnfollow?.invoke()
        }
    }
}
