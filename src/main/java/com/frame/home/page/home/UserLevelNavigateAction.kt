/*
 * Passes the /plank/bind_fragment and /mine/FragmentUserLevel paths, the key names and
 * Int.MIN_VALUE to p_2.b, then navigates the returned route.
 */
package com.frame.home.page.home

import androidx.room.p_2

object UserLevelNavigateAction : () -> Unit {
    override fun invoke() {
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentUserLevel", Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(null, null)
    }
}
