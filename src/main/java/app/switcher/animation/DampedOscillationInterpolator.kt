package app.switcher.animation

import android.view.animation.Interpolator

/**
 * Interpolator for a damped oscillation effect, which converges to an equilibrium
 * by reducing the amplitude exponentially as the input grows.
 *
 * @param decayTime the input value at which the amplitude reaches `1/e` of its initial value
 * @param angularFrequency the angular frequency of the oscillation
 */
class DampedOscillationInterpolator(private val decayTime: Double, private val angularFrequency: Double) : Interpolator {

    override fun getInterpolation(x: Float): Float {
        // At x = 0 this gives 1 - 1·cos(0) = 0; as x grows the decay term fades and output settles
        // at 1.
        val double = -1 * Math.pow(Math.E, (-x / decayTime));
        return (1 + double * Math.cos(angularFrequency * x)).toFloat();
    }
}
