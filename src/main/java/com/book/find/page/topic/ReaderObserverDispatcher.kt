package com.book.find.page.topic

import androidx.lifecycle.Observer
import com.frame.book.page.search.view.FragmentSearchContent
/* The other roles wait: the topic page's (kind 0) for the tip dialog's showQrDialog, written nowhere
   (the page's message observer fills the dialog its own way); the reader's (kind 2) for its binding
   members, RemoveAdClickAction and views.visibility, written nowhere:
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.reader.mesh.ActivityMeshReader
import com.frame.book.reader.mesh.RemoveAdClickAction
import com.frame.book.reader.mesh.TtsResumeAction
import com.frame.plank.ad.AdManager
import com.google.android.gms.internal.ads.le_2
import viewext.hide
import viewext.invisible
import viewext.click
import viewext.show
import views.visibility
*/

/**
 * Observer shared by several screens; [kind] selects which screen's handler runs for [owner].
 */
class ReaderObserverDispatcher(val owner: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            /* The topic page's role, see the imports above:
            0 -> (owner as FragmentTopicDetail).apply {
                // Null or empty strings are ignored, so no dialog opens without content.
                val item = value as String?
                if (item != null && item.isNotEmpty()) {
                    le_2.l(this) {
                        showQrDialog(item)
                    }
                }
            }

            */

            1 -> (owner as FragmentSearchContent).apply {
                val item = value as Int
                // Switches to the emitted tab index. The two flags are passed exactly as shown.
                binding.tabLayout.setCurrentItem(item, true, false)
            }

            /* The reader's role, see the imports above:
            else -> (owner as ActivityMeshReader).apply {
                // The emitted value is ignored; each emission rechecks both ad slots.
                val item = value as Long?
                val block = TtsResumeAction(this)
                // Visibility is captured before the update so TTS resumes only when the banner
                // actually changes state.
                val oldVisibility = binding.bannerAdView.visibility
                // The close-ad toolbar button follows the "stimulate_ad" slot, separate from the
                // banner slot.
                binding.rbToolBarCloseAd.visibility(AdManager.isAdOpen("stimulate_ad"))
                if (AdManager.isAdOpen("reader_bottom")) {
                    binding.bannerAdView.loadAd(AdManager.getAdData("reader_bottom"))
                    binding.bannerAdView.show()
                    binding.rlRemoveAd.show()
                    binding.rlRemoveAd.click(block = RemoveAdClickAction(this))
                } else {
                    binding.bannerAdView.hide()
                    // rlRemoveAd becomes invisible, but the banner itself uses hide.
                    binding.rlRemoveAd.invisible()
                }
                if (oldVisibility != binding.bannerAdView.visibility) {
                    lifecycleScope.tryLaunch {
                        block.invoke()
                    }
                }
            }
            */
        }
    }
}
