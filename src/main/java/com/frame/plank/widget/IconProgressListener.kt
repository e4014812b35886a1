/*
 * Passes each animation frame's value, cast to Float, to the SuperSwitcher as its icon progress; a
 * value that is not a Float throws.
 */
package com.frame.plank.widget

import android.animation.ValueAnimator

class IconProgressListener(val switcher: SuperSwitcher): ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animator: ValueAnimator) {
        //icon 圆点渐变过程
        switcher.setIconProgress(animator.animatedValue as Float)
    }
}
