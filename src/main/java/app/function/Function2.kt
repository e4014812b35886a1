/*
 * Single-method interface taking P1 and P2 and returning R; lambdas convert to it.
 */
package app.function

fun interface Function2<P1, P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
