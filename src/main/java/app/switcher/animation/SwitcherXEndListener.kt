/*
 * Passes the bound switcher to SwitcherX.c when an animation ends; Android also reports an end
 * after a cancel, so c runs then too.
 */
package app.switcher.animation

import android.animation.Animator
import com.bitvale.switcher.SwitcherX

class SwitcherXEndListener(private val switcher: SwitcherX) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        SwitcherX.c(switcher)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
