/*
 * One method with no return value, so callers cannot tell whether anything was stopped.
 */
package http.request

/**
 * A request that can stop its calls in flight.
 */
interface Cancelable {
    fun cancel()
}
