/*
 * Turns an AdData into an IAd. Google entries become a feed ad when layoutType is 4 and a banner
 * ad otherwise. The three other listed network types each get a PlaceholderAd with its own label,
 * and any other type gets a PlaceholderAd with an empty label.
 */
package ad

import android.content.Context
import com.frame.admob.base.core.interfaces.IAd
import com.frame.admob.google.GoogleBannerAd
import com.frame.admob.google.GoogleFeedAd
import ads.AdData
import addata.AdType
import adplaceholder.PlaceholderAd

object AdFactory {
    @JvmStatic
    fun createAd(context: Context, adData: AdData): IAd {
        return when (adData.type) {
            AdType.Google -> {
                // Layout type 4 is the feed layout, anything else is a banner
                if (adData.layoutType == 4) {
                    GoogleFeedAd(context, adData.adUnitId)
                } else {
                    // Unlike the feed ad, the banner is built without the context.
                    GoogleBannerAd(adData.adUnitId)
                }
            }

            AdType.Csj -> PlaceholderAd("[穿山甲-国内]")
            AdType.Pangle -> PlaceholderAd("[穿山甲-国际]")
            AdType.Gdt -> PlaceholderAd("[广点通]")
            else -> PlaceholderAd("")
        }
    }
}
