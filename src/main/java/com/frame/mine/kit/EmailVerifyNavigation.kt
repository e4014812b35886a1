/*
 * On invoke, builds a route to "/plank/bind_fragment" that carries the "/mine/FragmentValidEmail"
 * fragment path, then navigates there from the activity.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.activity.ActivityFrame

class EmailVerifyNavigation(private val activity: ActivityFrame) : () -> Unit {

    override fun invoke() {
        androidx.room.p_2
            .b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentValidEmail", Int.MIN_VALUE, "KEY_EXTRA")
            .navigate(activity, null)
    }

}
