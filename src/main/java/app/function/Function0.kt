/*
 * Single-method interface turning no arguments into an R; lambdas convert to it.
 */
package app.function

fun interface Function0<R> : Function<R> {
    fun invoke(): R
}
