/*
 * Animator listener whose only action is to reset the switcher's click offset, through
 * SuperSwitcher's static helper, when a switcher animation ends.
 */
package com.frame.plank.widget

import android.animation.Animator

class SwitcherEndListener(val switcher: SuperSwitcher) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation also
     * resets the offset.
     */
    override fun onAnimationEnd(animator: Animator) {
        SuperSwitcher.resetClickOffset(switcher)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
