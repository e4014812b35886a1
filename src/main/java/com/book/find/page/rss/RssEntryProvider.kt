/*
 * Renders each RssSource as an icon and a name, and opens it on tap through the listener
 * registered in init. Single-URL web sources go to the ReadRss route with their title and URL.
 * Other single-URL sources go to whichever app handles the URI. Sources that are not single URLs
 * go to the RssSort route with their URL.
 */
package com.book.find.page.rss

import android.content.Context
import com.book.find.R
import com.book.find.databinding.FindItemRssEntryBinding
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.RssSource
import android.content.Intent
import android.net.Uri
import app.router.RouteRequest
import app.util.ToastManager

class RssEntryProvider(private val context: Context) :
    ItemViewBindingProviderV2<FindItemRssEntryBinding, RssSource>() {


    init {
        setOnItemClickListener { _: Int, rssSource: RssSource ->

            if (rssSource.singleUrl) {
                if (rssSource.sourceUrl.startsWith("http", true)) {
                    val request = RouteRequest.fromUri("/find/ReadRss")
                    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                    request.putString("title", rssSource.sourceName)
                    request.putString("origin", rssSource.sourceUrl)
                    request.navigate(null, null)
                } else {
                    try {
                        // Any exception from launching, such as ActivityNotFoundException when no
                        // app handles the URI, is caught. It is shown as a toast instead of
                        // crashing the list.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rssSource.sourceUrl)))
                        return@setOnItemClickListener
                    } catch (e: Exception) {
                        val message = e.localizedMessage ?: "open url error"
                        ToastManager.getInstance().showToast(0, message)
                        return@setOnItemClickListener
                    }
                }
            } else {
                val request = RouteRequest.fromUri("/find/RssSort")
                request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                request.putString("url", rssSource.sourceUrl)
                request.navigate(null, null)
                return@setOnItemClickListener
            }
        }
    }


    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssEntryBinding>,
        viewBinding: FindItemRssEntryBinding,
        item: RssSource,
        i: Int
    ) {
        // The default RSS drawable covers both the loading state and a missing or failed
        // sourceIcon.
        viewBinding.ivRssIcon.loadImage(item.sourceIcon) {
            placeholder(R.drawable.find_icon_rss_default)
            error(R.drawable.find_icon_rss_default)
        }

        viewBinding.tvRssName.setText(item.sourceName)
    }
}
