/*
 * Routes each Kotlin Random call to the java.util.Random that getRandom returns, fetched again on
 * every call.
 */
package app.random

import kotlin.random.Random

/**
 * 基于 [java.util.Random] 的 [Random] 实现
 */
abstract class AbstractRandom : Random() {

    /**
     * Gets the underlying [java.util.Random] instance.
     */
    abstract fun getRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits of one nextInt; the mask is all ones for positive bitCount and
     * zero for 0, so bitCount 0 gives 0 although ushr 32 shifts by nothing.
     */
    override fun nextBits(bitCount: Int): Int = (getRandom().nextInt().ushr((32 - bitCount))) and (-bitCount).shr(31)

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()
}
