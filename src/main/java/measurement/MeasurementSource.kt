/*
 * One-method contract: get returns the setting's value, and the type never allows null.
 */
package measurement

/**
 * Supplies the value of one measurement setting.
 */
interface MeasurementSource {
  fun get(): Any
}
