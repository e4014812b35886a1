package com.book.find.page.forum

import app.router.ResultListener
import app.router.RouteResult
import com.book.find.page.rss.article.RssArticlesProvider2
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.brivotor.frame.data.entities.RssArticle
/* The other roles' types: the crash report's component proxy (app/crash, not built), ExoPlayer's
   analytics and extractor internals (R8-renamed members the served library doesn't have), an event
   store:
import android.util.Log
import callback.Callback
import com.frame.plank.refresh.LoadMoreController
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.util.ListenerSet
import crash.Component
import crash.ComponentProxy
import deferred.DeferredProvider
import deferred.handler.DeferredInitListener
import store.Store
import sync.guard.Task
*/

/**
 * One adapter for many callback interfaces; each method casts target to the type it needs, so the
 * target must match the interface actually invoked.
 *
 * Built with its roles whose screens are built: the circle feed's result of the send-post page
 * ([ForumSendPostAction]) and an RSS article row's tap. The other roles wait in block comments, for their owners.
 */
class ForumCallbackAdapter2 (private val target: Any ):ResultListener, OnItemClickListener<Any?> {
    /* (with Callback,Task,ListenerSet.Event<AnalyticsListener>,ExtractorsFactory,DeferredInitListener)
    override fun  onResultReady(it: DeferredProvider ) { 
        // target must be a ComponentProxy here.
        val proxy = target as ComponentProxy
        // debug-level logging check; its result is not used
        Log.isLoggable("FirebaseCrashlytics", 3)
        // Stores the provider's value in the proxy; a non-Component value throws
        // ClassCastException.
        proxy.component.set(it.get() as Component)
    }
    */

    override fun  onItemClick(p1: Int,p2: Any?) { 
        // Here target must be an RssArticlesProvider2 and the item an RssArticle.
        RssArticlesProvider2.onArticleClick(target as RssArticlesProvider2, p1, p2 as RssArticle)
    }

    override fun  onResult(it: RouteResult) { 
        val post = target as FragmentForumPost
        // Only a result carrying all extras triggers a refresh of the post list.
        if (it.hasAllExtras()) {
            post.loadHelper.refresh(true)
        }
    }

    /*

    override fun  invoke(p1: AnalyticsListener) { 
        // Here target must be an AnalyticsListener.EventTime.
        DefaultAnalyticsCollector.z(target as AnalyticsListener.EventTime, p1)
    }

    override fun  execute() : Any? { 
        // Here target must be a Store.
        return (target as Store).perform()
    }

    override fun  createExtractors() : Array<Extractor> { 
        // Here target must be a Format.
        return DefaultMediaSourceFactory.a(target as Format)
    }
    */

}
