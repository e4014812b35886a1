/*
 * Runs the ErrorConfig's button action when clicked and ignores the button itself; a null action
 * does nothing.
 */
package com.frame.plank.loadsir

import com.dorvilin.ui.textview.RoundButton

class RetryClickHandler (private val errorConfig: ErrorConfig): Function1<RoundButton, Unit> {
    override fun invoke(button: RoundButton) {
        errorConfig.rbPressed?.invoke()
    }
}
