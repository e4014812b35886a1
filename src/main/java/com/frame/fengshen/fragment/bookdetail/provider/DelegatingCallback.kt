package com.frame.fengshen.fragment.bookdetail.provider

import android.support.v4.media.f_2
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.mine.page.password.FragmentFindPasswordUsePhone
import com.frame.plank.bean.BookSayItemData
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import app.router.ResultListener
import app.router.RouteResult
import tasks.Result2
import tasks.TaskCallback
import java.util.concurrent.CountDownLatch

/** Shared callback; the type of [target] decides which of the callbacks is in use. */
class DelegatingCallback(val target: Any) : OnItemClickListener, ResultListener, ListenerSet.Event<AnalyticsListener>, TaskCallback {

    /**
     * Each override casts target to its own type, so calling one whose type does not match target
     * throws ClassCastException.
     */
    override fun onItemClick(position: Int, item: Any?) {
        // Assumes the clicked item is a BookSayItemData; any other item type throws.
        BookScoreProvider.openSayDetail(target as BookScoreProvider, position, item as BookSayItemData)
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

    override fun onFinished(result: Result2): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun invoke(listener: AnalyticsListener) {
        DefaultAnalyticsCollector.j0((target as AnalyticsListener.EventTime), listener)
    }

}
