package com.dorvilin.base.ext

/**
 * Copies the elements of this list into a new [ArrayList].
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    // Always returns a new list, even for an empty receiver, so changes to it never reach the
    // source.
    val result = ArrayList<T>()
    for (item in this) {
        result.add(item)
    }
    return result
}

/**
 * Returns the element at [index], or null if [index] is outside the list.
 */
fun <T> List<T>.safeGet(index: Int): T? {
    // A negative index or an index equal to size gives null instead of throwing.
    return if (index >= 0 && index < size) get(index) else null
}

/**
 * Index clamp function that caps the index between a lower and upper bound.
 *
 * Constructs a new instance bounded by the size of [list].
 */
class SafeSubListClamp(private val list: List<*>) : (Int) -> Int {

    /**
     * Clamps the supplied [index] to be between zero and the size of the list.
     *
     * @param index the index value to clamp to the bounds of the list.
     * @return [index] clamped between zero and the list size.
     */
    override fun invoke(index: Int): Int {
        // The upper bound is size, not size - 1, so the result works as an exclusive subList end.
        // With size 3, -2 gives 0 and 5 gives 3; on an empty list every index gives 0.
        return when {
            index <= 0 -> 0
            index >= list.size -> list.size
            else -> index
        }
    }

}
