/*
 * Swaps the arguments, so larger elements sort first; reversing it returns NaturalOrder.
 */
package app.ordering

internal object ReverseNaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrder
}
