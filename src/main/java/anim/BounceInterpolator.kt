/*
 * Maps time t to 1 − e^(−t/amplitude)·cos(frequency·t). For example, t = 0 gives 0, and as t grows
 * the cosine swing shrinks toward 1.
 */
package anim

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots and settles like a damped spring: amplitude sets how fast the swing dies out and
 * frequency how many swings there are before the value rests at 1.
 */
class BounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
