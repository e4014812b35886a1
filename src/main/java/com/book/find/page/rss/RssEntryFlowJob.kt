/*
 * Builds the option list for the RSS entry screen and keeps it current. collectOptions picks one
 * DAO flow of enabled RssSource rows based on searchKey and collects it with RssOptionsCollector.
 * On each emission the collector rebuilds the list from scratch: one option per subscription in
 * info, one option for a new subscription, then every emitted source. It then hands the list to
 * the presenter's adapter. collectOptions suspends for as long as the flow keeps emitting. Because
 * info is read again on each emission, any change to it shows up at the next emission.
 */
package com.book.find.page.rss

import com.blankj.utilcode.util.e_2
import com.book.find.R
import com.book.find.bean.SubscriptionData
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.router.RouteRequest

/**
 * Collects the enabled RSS sources matching [searchKey] ("group:" prefix filters by group)
 * and refreshes the entry list of [presenter].
 */
class RssEntryFlowJob(
    private val searchKey: String?,
    private val info: MutableList<SubscriptionData>,
    private val presenter: RssListPresenter
) {
    suspend fun collectOptions() {
        when {
            searchKey.isNullOrEmpty() ->
                appDb.rssSourceDao.flowEnabled().catch { }
                    .collect(RssOptionsCollector(info, presenter))

            // searchKey is known to be non-null here after the isNullOrEmpty check. For
            // "group:news" the key is "news" and the pattern becomes "%news%".
            searchKey.startsWith("group:") -> {
                val key = searchKey.substringAfter("group:")
                appDb.rssSourceDao.flowEnabledByGroup("%$key%")
                    .catch { }
                    .collect(RssOptionsCollector(info, presenter))
            }
            else ->
                appDb.rssSourceDao.flowEnabled(("%$searchKey%")).catch { }
                    .collect(RssOptionsCollector(info, presenter))
        }
    }

    private class RssOptionsCollector(
        private val info: MutableList<SubscriptionData>,
        private val presenter: RssListPresenter
    ) : FlowCollector<List<RssSource>> {
        /**
         * The list is typed Any because it mixes RssEntryOption rows with raw RssSource rows, so
         * the adapter has to handle both kinds.
         */
        override suspend fun emit(value: List<RssSource>) {
            // 重新构建 options
            val options = mutableListOf<Any>()

            // 添加订阅
            options.addAll(info.map { item ->
                RssEntryOption(R.drawable.find_icon_rss_help, item.name) {
                    // The tap handler captures this subscription's name and url when the list is
                    // built, not when the row is tapped.
                    e_2.i(item.name, item.url).navigate(null, null)
                }
            })

            // 添加新订阅
            options.add(RssEntryOption(
                R.drawable.find_icon_rss_new,
                presenter.activity.getString(R.string.find_xinjiandingyue)
            ) {
                val request = RouteRequest.fromUri("/find/EditRssSource")
                request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                request.navigate(null, null)
            })

            // 继续添加Rss源
            options.addAll(value)

            // refresh receives the whole rebuilt list, so each emission replaces what was shown
            // before rather than adding to it.
            presenter.adapter.value.refresh(options)

        }
    }
}
