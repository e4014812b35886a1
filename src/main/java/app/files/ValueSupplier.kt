/*
 * Declares a single getter whose value may be null.
 */
package app.files

/** A class that hands out one value on request (the handlers of the in-app HTTP server carry it too). */
interface ValueSupplier {
    fun get(): Any?
}
