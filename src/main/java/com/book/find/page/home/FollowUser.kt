/*
 * Starts a follow or unfollow request for the user uuid from a fragment: it builds the matching
 * coroutine object, invokes it at once, and hands dismissLoading to tryLaunch as its first block.
 */
package com.book.find.page.home

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.plank.widget.ui.FragmentCommon

/**
 * Follows the user from a fragment's scope; callback runs once the server accepts.
 */
fun followUser(fragment: FragmentCommon, uuid: String, callback: () -> Unit) {
    // The scope is the fragment's lifecycleScope, so leaving the fragment cancels a request still
    // under way.
    fragment.lifecycleScope.tryLaunch({ fragment.dismissLoading() }) {
        FollowFragmentCoroutine(fragment, uuid, callback)()
    }
}

/**
 * Stops following the user from a fragment's scope; callback runs once the server accepts.
 */
fun cancelFollowUser(fragment: FragmentCommon, uuid: String, callback: () -> Unit) {
    fragment.lifecycleScope.tryLaunch({ fragment.dismissLoading() }) {
        CancelFollowFragmentCoroutine(fragment, uuid, callback)()
    }
}
