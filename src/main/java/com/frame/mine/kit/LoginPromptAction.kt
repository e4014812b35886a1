/*
 * Opens the login flow from the fragment's activity when invoked, handing the optional task on to
 * the user center.
 */
package com.frame.mine.kit

import com.dorvilin.base.frame.fragment.FragmentFrame

class LoginPromptAction(private val userCenter: UserCenter,
                        private val fragment: FragmentFrame,
                        private val task: (() -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        userCenter.navigateToLogin(fragment.activity(), task)
    }
}
