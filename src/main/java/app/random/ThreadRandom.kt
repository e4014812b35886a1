/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call.
 */
package app.random

/**
 * 通过线程的 [java.lang.ThreadLocal] 实现线程安全的 [Random].
 */
internal class ThreadRandom : AbstractRandom() {

    class ThreadRandomStorage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    @JvmField
    val implStorage = ThreadRandomStorage()

    override fun getRandom(): java.util.Random = implStorage.get()
}
