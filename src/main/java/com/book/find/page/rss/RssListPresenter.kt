package com.book.find.page.rss

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.entities.RssSource
import kotlinx.coroutines.Job

class RssListPresenter(val activity: ActivityCommon) {

    var job: Job? = null
    /**
     * Built on first access; each item type gets its own provider, so RssSource and RssEntryOption
     * rows can share one list.
     */
    val adapter: Lazy<MultiTypeAdapter<Any>> = kotlin.lazy {
        val multiTypeAdapter = MultiTypeAdapter<Any>()
        multiTypeAdapter.register(RssSource::class.java, RssEntryProvider(activity))
        multiTypeAdapter.register(RssEntryOption::class.java, RssOptionProvider())
        multiTypeAdapter
    }

}
