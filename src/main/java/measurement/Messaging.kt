/*
 * One-method contract: zza returns the flag's value, which may be null.
 */
package measurement

/**
 * Supplies the value of one measurement flag (read through the flag holder).
 */
interface Messaging {
  fun zza(): Any?
}
