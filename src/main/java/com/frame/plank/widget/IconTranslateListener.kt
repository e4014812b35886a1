/*
 * Animator listener that slides the SuperSwitcher's icon between two shared float references as
 * the animation's Float value runs.
 */
package com.frame.plank.widget

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

internal class IconTranslateListener(
    val switcher: SuperSwitcher,
    val translateA: Ref.FloatRef,
    val translateB: Ref.FloatRef
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both refs are read on every frame; for example A=10, B=50 and progress 0.25 give 10 + 40
        // * 0.25 = 20.
        val progress = animator.animatedValue as Float
        //偏移动画
        switcher.iconTranslationX = translateA.element + (translateB.element - translateA.element) * progress
    }

}
