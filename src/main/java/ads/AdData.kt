/*
 * Holds one ad slot's settings. type turns serviceType into an AdType and falls back to Unkown for
 * a code no entry has; for example, 9 gives Unkown.
 */
package ads

import addata.AdType

/**
 * One ad slot ready to load: its code (open, banner, stimulate_ad...), service, layout, unit ids
 * and the ad-free minutes a rewarded view earns.
 */
data class AdData(
  val code: String,
  val serviceType: Int,
  val layoutType: Int,
  val adUnitId: String,
  val keyX: String,
  val keyY: String,
  val expireMinutes: Long,
) {
  val type: AdType
    get() = AdType.values().firstOrNull { it.type == serviceType } ?: AdType.Unkown

  /**
   * Truncated to Int; for example, 30L gives 30.
   */
  val freeMinutes: Int
    get() = expireMinutes.toInt()

  // A rewarded slot carries one unit per orientation: key_x for landscape, key_y for portrait.
  val landscapeUnitId: String
    get() = keyX

  val portraitUnitId: String
    get() = keyY

  fun adType(): AdType = type
}
