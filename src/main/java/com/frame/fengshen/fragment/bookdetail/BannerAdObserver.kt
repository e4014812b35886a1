/*
 * Each emitted Long is ignored. On every change, the banner is shown only while the "book_last" ad
 * slot is open, and the slot's ad data is then loaded.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.Observer
import com.frame.plank.ad.AdManager
import viewext.setVisible

class BannerAdObserver(private val fragment: FragmentReadFinish) : Observer<Long> {
    override fun onChanged(value: Long) {
        fragment.viewBinding.bannerAdView.setVisible(AdManager.isAdOpen("book_last"))
        if (AdManager.isAdOpen("book_last")) {
            fragment.viewBinding.bannerAdView.loadAd(AdManager.getAdData("book_last"))
        }
    }
}
