package com.book.find.page.rss

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.entities.RssSource
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.book.find.bean.SubscriptionList
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.await.awaitOrNull
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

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


    /**
     * Shows the RSS strip in [recyclerView]: the recommended subscriptions the request answers
     * (none when it fails), the new-subscription entry and the enabled sources, kept up to date
     * with the database while the calling coroutine runs. [textView] opens the source manager.
     */
    suspend fun bind(recyclerView: RecyclerView, textView: TextView, recommend: AwaitImpl<SubscriptionList>) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        recyclerView.adapter = adapter.value
        textView.setOnClickListener { RssSourceOpenAction(textView) }
        job = coroutineContext[Job]
        val info = recommend.awaitOrNull { it.printStackTrace() }?.list.orEmpty().toMutableList()
        RssEntryFlowJob(null, info, this).collectOptions()
    }
}
