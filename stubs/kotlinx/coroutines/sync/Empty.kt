package kotlinx.coroutines.sync

/**
 * Stand-in: the state marker of kotlinx.coroutines' older Mutex (an unlocked mutex's owner token), which
 * the served coroutines library no longer holds; LocalBookListHandler keeps its two tokens.
 */
class Empty(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
