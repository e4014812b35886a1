/*
 * Animator listener that hands switcher.f to the switcher's listener, if one is set, as a switcher
 * animation starts; the other events do nothing.
 */
package com.frame.plank.widget

import android.animation.Animator

internal class SwitcherStartListener(val switcher: SuperSwitcher) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        switcher.getListener()?.invoke(switcher.f)
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
