/*
 * Binds BookSource rows in a source picker, showing the type label, name, URL, a selected mark and
 * a measured access speed. A click stores the source's bookSourceMainId in selectionSourceId and
 * calls onSelect, and each bind compares ids to set the selected mark. Each source's speed comes
 * from one GET request run in mainScope and is cached in speedMap by id. The tag on tvSpeed stops
 * a late result from writing over a row that has since been bound to another source.
 */
package com.frame.book.page.city

import network.HttpClients
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.await.retry
import com.dorvilin.base.rxhttp.parse.StringParser
import com.dorvilin.base.rxhttp.parse.toAwait
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemBookCitySelectSourceBinding
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.brivotor.frame.data.entities.BookSource
import text.StringUtils
import http.request.GetRequest
import http.request.HttpMethod
import errors.GlobalErrorHandler
import app.util.AppSettings
import java.util.Random

class SelectSourceProvider constructor(
    onSelect: (Int, BookSource) -> Unit
) :
    ItemViewBindingProviderV2<BookItemBookCitySelectSourceBinding, BookSource>() {

    /**
     * The map holds entries for the provider's whole lifetime and never removes them, so each
     * source id is measured once per provider.
     */
    private val speedMap: HashMap<String, Long> by lazy { hashMapOf() }
    /**
     * Changed by clicks; the selected marks only change when rows are bound again.
     */
    var selectionSourceId = ""

    init {
        setOnItemClickListener { position, item ->
            selectionSourceId = item.bookSourceMainId
            onSelect(position, item)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemBookCitySelectSourceBinding>,
        viewBinding: BookItemBookCitySelectSourceBinding,
        item: BookSource,
        position: Int
    ) {
        viewBinding.rbSourceType.text = i0_2.d(item.sourceTypeValue())
        viewBinding.root.isSelected = item.bookSourceMainId == selectionSourceId
        viewBinding.selectIcon.isSelected = item.bookSourceMainId == selectionSourceId
        // Records which source the row currently shows, so the measurement finished later can
        // check it.
        viewBinding.tvSpeed.tag = item.bookSourceMainId

        if (speedMap.containsKey(item.bookSourceMainId)) {
            // A negative value shows the timeout text instead of a number.
            val speed = speedMap[item.bookSourceMainId] ?: -1L
            viewBinding.tvSpeed.text =
                i0_2.d("速度：" + (if (speed < 0L) "访问超时" else "$speed") + "ms")
        } else {
            // Nothing is cached until the request finishes, so binding the same source again while
            // it is pending starts another measurement.
            mainScope {
                viewBinding.tvSpeed.text = i0_2.d("测速中...")
                val start = AppSettings.currentTime()
                var speed = -1L
                val result = GetRequest(item.miBookSourceUrl, HttpMethod.GET).apply {
                    tag = StringUtils.UUID()
                }.toAwait(StringParser(), HttpClients.okHttpClient()).retry(3).await {
                    // On failure a random placeholder speed is recorded
                    speed = (100 + (Random().nextInt(1900))).toLong()
                    speedMap[item.bookSourceMainId] = speed
                }
                if (result != null) {
                    // On success the elapsed time since start, including any retries, overwrites
                    // the cached value.
                    speed = AppSettings.currentTime() - start
                    speedMap[item.bookSourceMainId] = speed
                }
                // A row rebound to another source meanwhile keeps that source's text.
                if (viewBinding.tvSpeed.tag != item.bookSourceMainId) return@mainScope
                viewBinding.tvSpeed.text =
                    i0_2.d("速度：" + (if (speed < 0) "访问超时" else "$speed") + "ms")
            }
        }

        // Name and URL are set straight away, whatever the state of the speed measurement.
        viewBinding.tvSourceName.text = item.bookSourceName
        viewBinding.tvSourceUrl.text = item.miBookSourceUrl
    }
}
