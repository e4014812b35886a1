/*
 * On each animation frame, stores in switcher.A the result of a.a applied to endValue, startValue
 * and the animator's current value.
 */
package app.switcher.animation

import android.animation.ValueAnimator
import com.bitvale.switcher.SwitcherX
import kotlin.jvm.internal.Ref

class SwitcherXUpdateListener(
    val switcher: SwitcherX,
    val startValue: Ref.FloatRef,
    val endValue: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws ClassCastException unless the animator yields Float values; the FloatRef
        // boxes are read on every frame, so later changes to them apply mid-animation.
        val valueFloat = animation.animatedValue as Float
        // Moves the value between startValue and endValue by the animated fraction
        switcher.A = androidx.appcompat.graphics.drawable.a.a(
            endValue.element,
            startValue.element,
            valueFloat,
            startValue.element
        )
    }
}
