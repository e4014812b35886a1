/*
 * Handles three event kinds, chosen by type. With 0, the tagged book is downloaded into its group
 * from the group detail fragment. With 1, the audio reader's banner ad is loaded and shown when
 * the info_ad slot is open, and hidden otherwise. Any other type switches the home activity's
 * bottom tab.
 */
package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.BookGroupTagEvent
import app.event.IndexEvent
import app.event.TabChangeEvent
import activity.ActivityCheckHelper
import app.util2.AppServices
import app.util3.ViewUtils
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.home.page.home.ActivityHome
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.TabType
import com.jeremyliao.liveeventbus.LiveEventBus

class MeshStoreTabObserver(private val owner: Any?, private val type: Int) :
  Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (type) {
      0 -> {
        (owner as FragmentMeshStoreGroupDetail).run detail@{
          (value as BookGroupTagEvent).run {
            // Only events tagged for this fragment act, and a null groupId is passed as an empty
            // string.
            if (tag == "MeshBookStoreGroupDetail") {
              bottomDialog.downloadBooks(
                listOf(bookId),
                groupId ?: "",
                FragmentMeshStoreGroupDetail.ResetListRefresh(this@detail)
              )
            }
          }
        }
      }
      1 -> {
        (owner as ActivityAudioReader).run {
          // The Long is only cast and never read; each emission re-checks whether the ad slot is
          // open.
          value as Long?
          if (AdManager.isAdOpen("info_ad")) {
            binding.bannerAdView.loadAd(AdManager.getAdData("info_ad"))
            ViewUtils.showViewOnMain(binding.bannerAdView)
          } else {
            ViewUtils.hideView(binding.bannerAdView)
          }
        }
      }
      else -> {
        (owner as ActivityHome).run {
          (value as TabChangeEvent).run {
            // The check relies on TabType's enum order: only tabs from Store through Mine are
            // accepted. selectTab receives the enum ordinal as the tab index.
            if (TabType.Store <= tabIndex && tabIndex <= TabType.Mine) {
              ActivityCheckHelper.check()
              bottomTabs.value.selectTab(tabIndex.ordinal)
              // Switching to Find also posts an IndexEvent carrying second, delivered after 1000
              // ms.
              if (tabIndex == TabType.Find) {
                LiveEventBus.get(
                  IndexEvent::class.java
                )
                  .postDelay(IndexEvent(second), 1000)
              }
            }
          }
        }
      }
    }
  }
}
