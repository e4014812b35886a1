/*
 * Sorts elements by their own compareTo; reversing it returns the shared ReverseNaturalOrder
 * object.
 */
package app.ordering

internal object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseNaturalOrder
}
