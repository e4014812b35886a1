/*
 * Exposes ad.AdFactory for BookApp's wiring.
 */
package l4

/** The banner factory BookApp hands to `CoroutineUtils.bannerAdFactory`: the app's ad factory. */
object BannerAdFactory {
  /**
   * Typed as Any, so callers must cast it before use.
   */
  @JvmStatic
  val instance: Any = ad.AdFactory
}
