// Stands in for kotlinx.coroutines' internal Symbol (R8 named it t_2; the library keeps Symbol
// internal, so no other module can use it): a named marker object compared by identity.
package kotlinx.coroutines.internal

class t_2(@JvmField val symbol: String) {
  override fun toString(): String = "<$symbol>"
}
