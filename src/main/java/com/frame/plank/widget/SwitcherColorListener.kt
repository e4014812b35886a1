/*
 * Sets the SuperSwitcher's current colour to each frame's animated value, which must be an Int.
 */
package com.frame.plank.widget

import android.animation.ValueAnimator

internal class SwitcherColorListener(val switcher: SuperSwitcher) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        switcher.setCurrentColor(animator.animatedValue as Int)
    }
}
