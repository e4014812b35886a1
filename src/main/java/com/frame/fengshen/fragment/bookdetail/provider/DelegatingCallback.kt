package com.frame.fengshen.fragment.bookdetail.provider

import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.bean.BookSayItemData
import android.support.v4.media.f_2
import com.frame.mine.page.password.FragmentFindPasswordUsePhone
import app.router.ResultListener
import app.router.RouteResult
/* Roles whose classes are not in the build yet (the task callback types written nowhere) or belong to
   the served ExoPlayer (its analytics collector's own lambda):
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import tasks.Result2
import tasks.TaskCallback
import java.util.concurrent.CountDownLatch
*/

/** Shared callback; the type of [target] decides which of the callbacks is in use. */
class DelegatingCallback(val target: Any) : OnItemClickListener<BookSayItemData>, ResultListener /*, ListenerSet.Event<AnalyticsListener>, TaskCallback */ {

    /**
     * Each override casts target to its own type, so calling one whose type does not match target
     * throws ClassCastException.
     */
    override fun onItemClick(position: Int, item: BookSayItemData) {
        BookScoreProvider.openSayDetail(target as BookScoreProvider, position, item)
    }

    override fun onResult(result: RouteResult) {
        val fragment = target as FragmentFindPasswordUsePhone
        // Only a result carrying "code" updates the fragment; a null extra is also skipped.
        if (result.hasAllExtras("code")) {
            val code: String? = result.data.getStringExtra("code")
            code?.let {
                fragment.phoneCode = it

                val tvPhoneCode: android.widget.TextView = fragment.viewBinding.tvPhoneCode
                f_2.e("+", fragment.phoneCode, tvPhoneCode)
            }
        }
    }

    /*
    override fun onFinished(result: Result2): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun invoke(listener: AnalyticsListener) {
        DefaultAnalyticsCollector.j0((target as AnalyticsListener.EventTime), listener)
    }
    */

}
