/*
 * Builds a BaseAd from an open-slot AdData with the unknown service and empty unit ids, and tag()
 * reports the given label.
 */
package adchannel

import addata.AdType
import ads.AdData
import com.frame.admob.base.core.interfaces.BaseAd

/**
 * A splash ad of a service whose SDK is not in this build (labelled by the service name): it
 * fails as soon as it loads.
 */
class ChannelAd(private val label: String) :
  BaseAd(AdData("open", AdType.Unkown.type, 0, "", "", "", 0)) {

  override fun tag(): String = label
}
