/*
 * Java callers read this list as a plain static field, through @JvmField.
 */
package measurement

/**
 * The flags registered with the measurement library. The library reads no flags in this build,
 * so the list is empty.
 */
object FlagRegistry {

  @JvmField
  val flags: List<Any?> = emptyList()
}
