/*
 * Immutable wrapper around one Long value, exposed as a Java field.
 */
package app.model

class Timestamp(@JvmField val value: Long)
