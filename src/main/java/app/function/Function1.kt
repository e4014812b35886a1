/*
 * Single-method interface mapping one P1 argument to an R; lambdas convert to it.
 */
package app.function

fun interface Function1<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
