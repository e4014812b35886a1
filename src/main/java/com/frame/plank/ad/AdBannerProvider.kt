/*
 * Binds an AdBannerData item in a multi-type list to its banner row. When the ad is off, the row
 * collapses. When it is on, the row is styled and loaded with the ad data AdManager returns for
 * the item's code.
 */
package com.frame.plank.ad

import android.view.ViewGroup
import android.widget.FrameLayout
import viewext.setVisible
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.databinding.PlankItemAdBannerBinding

class AdBannerProvider(
) : ItemViewBindingProvider<PlankItemAdBannerBinding, AdBannerData>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<PlankItemAdBannerBinding>?,
        viewBinding: PlankItemAdBannerBinding,
        item: AdBannerData,
        position: Int,
    ) {
        val layoutParams = viewBinding.root.layoutParams
        // A closed ad gets zero height as well as being hidden, so a recycled row takes no space
        // in the list.
        layoutParams.height = if (item.isOpen) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        viewBinding.root.layoutParams = layoutParams
        viewBinding.root.setVisible(item.isOpen)

        if (item.isOpen) {
            viewBinding.root.setBackgroundColor(item.bgColor)
            // The cast requires bannerAdView's parent to be a FrameLayout, otherwise it throws
            // ClassCastException.
            val layoutParamsContainer =
                viewBinding.bannerAdView.layoutParams as FrameLayout.LayoutParams
            layoutParamsContainer.topMargin = item.top
            layoutParamsContainer.bottomMargin = item.bottom
            viewBinding.bannerAdView.loadAd(AdManager.instance.getAdData(item.code))
        }
    }
}
