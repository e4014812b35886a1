/*
 * One-method contract: each call to supply returns the flag's value, which may be null.
 */
package measurement

/**
 * Supplies the value of one flag of the flag registry.
 */
interface FlagSupplier {
  fun supply(): Any?
}
