package com.book.find.page.forum

import com.book.find.page.recommend.RecommendProvider
import com.frame.plank.bean.BookSayItemData
import app.router.ResultListener
import app.router.RouteResult
/* The other roles wait: the span role for span.ViewHolderBinder and PayCallback, and the ka.* provider
   role, all written nowhere in the tree; the analytics role belongs to ExoPlayer's collector (served,
   its merged members are not):
import com.frame.plank.bean.BookSayComment
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import app.util2.AppServices
import span.ContentSpan
import span.ViewHolderBinder
*/

/**
 * comment and owner change meaning per method, so each method only works for the pair of types it
 * casts to.
 */
class ForumCommentListener(
    val comment : Any,
    val owner : Any)
    : ResultListener
    /* The list as written; only the result role builds (see the imports above):
    : ViewHolderBinder, ResultListener,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>, ka.a.a_2 {
    */
{
    /* The span and provider roles, see the imports above:
    override fun onSpanClick(
        span: ContentSpan,
        position: Int
    ) {
        val bookSayComment = comment as BookSayComment
        val activity = owner as ActivityCommon
        // The comment id is captured now, so the pay callback acts on this comment even if the
        // item changes later.
        val id = bookSayComment.id
        AppServices.getUserCenterService().checkLogin(
            activity,
            payCallback = PayCallback(activity, id)
        )
    }

    /**
     * Both objects receive the provider, comment first, then owner.
     */
    override fun c(
        provider: ka.b_2
    ) {
        (comment as ka.a.a_2).c(provider)
        (owner as ka.a.a_2).c(provider)
    }

    */

    /**
     * Here comment must be BookSayItemData and owner a RecommendProvider.
     */
    override fun onResult(result: RouteResult) {
        RecommendProvider.onCommentResult(
            comment as BookSayItemData,
            owner as RecommendProvider,
            result
        )
    }

    /* ExoPlayer's analytics event, see the imports above:
    override fun invoke(listener: AnalyticsListener, events: FlagSet) {
        // comment is cast to DefaultAnalyticsCollector and owner to Player for this event.
        DefaultAnalyticsCollector.h0(
            comment as DefaultAnalyticsCollector,
            owner as Player,
            listener,
            events
        )
    }

*/
}
