/*
 * When a SwitcherX animation starts, calls the switcher's listener, if one is set, with
 * switcher.f; the other callbacks do nothing.
 */
package app.switcher.animation

import android.animation.Animator
import com.bitvale.switcher.SwitcherX

class SwitcherXStartListener(private val switcher: SwitcherX) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        switcher.listener?.invoke(switcher.f)
    }
}
