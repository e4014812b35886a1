package com.book.find.page.forum

import com.book.find.page.recommend.FragmentRecommend
import com.frame.book.reader.pageStyle.FragmentPageStyleManager
import com.frame.book.reader.pageStyle.PageStyle
import app.router.ResultListener
import app.router.RouteResult
import app.util.ToastManager
/* The other roles wait: the span role for span.ViewHolderBinder (written nowhere; mine's login and
   register pages and their protocol coroutines are built); the analytics
   role belongs to ExoPlayer's collector (served, its merged members are not):
import androidx.lifecycle.lifecycleScope
import com.frame.mine.page.login.FragmentLoginEmail
import com.frame.mine.page.login.ProtocolThreeLoadCoroutine
import com.frame.mine.page.register.EmailProtocolThreeSuspendLambda
import com.frame.mine.page.register.FragmentRegisterUseEmail
import com.frame.plank.refresh.LoadMoreController
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import span.ContentSpan
import span.ViewHolderBinder
*/

class ForumEventListener(
    val target : Any,
    val kind : Int
) :
    ResultListener
    /* The list as written; only the result role builds (see the imports above):
    ViewHolderBinder,
    ResultListener,
    ListenerSet.Event<AnalyticsListener> {
    */
{

    /* The span role, see the imports above:
    override fun onSpanClick(
        span: ContentSpan,
        position: Int
    ) {
        // Unlike ForumSwitchListener, both fragment branches show loading before launching the
        // protocol coroutine.
        when (kind) {
            0 ->
                (target as Function0<*>).invoke()
            // Kind 3 expects FragmentLoginEmail; kinds other than 0 and 3 expect
            // FragmentRegisterUseEmail.
            3 -> {
                val fragment = target as FragmentLoginEmail
                fragment.setLoading(true)
                com.dorvilin.base.ext.launchSafely(
                    fragment.lifecycleScope,
                    null,
                    ProtocolThreeLoadCoroutine(fragment, null),
                    7
                )
            }
            else -> {
                val fragment = target as FragmentRegisterUseEmail
                fragment.setLoading(true)
                com.dorvilin.base.ext.launchSafely(
                    fragment.lifecycleScope,
                    null,
                    EmailProtocolThreeSuspendLambda(fragment, null),
                    7
                )
            }
        }
    }

    */

    override fun onResult(result: RouteResult) {
        // For results, kind 1 means a FragmentRecommend target; every other kind is treated as
        // FragmentPageStyleManager.
        when (kind) {
            1 ->
                with(target as FragmentRecommend) {
                    // hasAllExtras with no keys is the success check for publishing; on success
                    // the list is refreshed.
                    if (result.hasAllExtras()) {
                        ToastManager.getInstance().showIconToast("发布成功")
                        loadHelper.refresh(true)
                    }
                }
            else ->
                with(target as FragmentPageStyleManager){
                    if (result.hasAllExtras("PageStyle")) {
                        val style =
                            result.data
                                .getParcelableExtra<PageStyle>("PageStyle")
                        // A missing or unparcelable PageStyle leaves the style unchanged and
                        // returns no result.
                        if (style != null) {
                            applyPageStyle(style)
                            // The result is returned only after the new style has been applied.
                            returnResult()
                        }
                    }
                }
        }
    }

    /* ExoPlayer's analytics event, see the imports above:
    override fun invoke(event: AnalyticsListener) {
        // target must be an AnalyticsListener.EventTime, not a listener.
        DefaultAnalyticsCollector.H(target as AnalyticsListener.EventTime, event)
    }
*/
}
