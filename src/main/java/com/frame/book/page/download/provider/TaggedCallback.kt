package com.frame.book.page.download.provider

import androidx.lifecycle.lifecycleScope
import app.router.ResultListener
import app.router.RouteResult
import com.dorvilin.base.ext.tryLaunch
import com.frame.mine.page.login.phoneAutoLoginCoroutine
import com.frame.mine.page.login.phoneEmailLoginCoroutine
import com.frame.mine.page.login.FragmentLoginPhone
import com.frame.mine.page.setting.ActivitySetting
import app.locale.LocaleUtils
import coroutine.CoroutineUtils
import java.util.Locale
/* Roles whose classes are not in the build yet (crash reports, the film source test, the download
   and shelf-manager rows, ExoPlayer's analytics events):
import android.os.Bundle
import analytics.BundleReceiver
import crash.CrashReportingCore
import loader.FailureListener
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.page.download.core.TableBook
import com.frame.book.page.meshstore.provider.MeshManagerTrainGroupProvider
import com.frame.fengshen.fragment.source.course.FragmentFilmSourceTest
import com.frame.plank.bean.BookShelfData
import com.frame.plank.loadsir.ErrorConfig
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
*/

class TaggedCallback(
    val target: Any,
    val type: Int,
) : ResultListener /*, OnItemClickListener, FailureListener, ListenerSet.Event<AnalyticsListener>, BundleReceiver */ {
    /*
    override fun forwardBundle(arg: Bundle) {
        // This path ignores type and requires a CrashReportingCore target.
        val crash = target as CrashReportingCore
        crash.delegate.forwardBundle(arg)
    }

    override fun onLoadFailed(throwable: Exception) {
        // This path requires a FragmentFilmSourceTest target; the exception itself is not used.
        val fragment = target as FragmentFilmSourceTest
        FragmentFilmSourceTest.DEFAULT_INDEX.let {
            fragment.showLoadSirError(ErrorConfig("遇到了问题"))
        }
    }

    override fun invoke(p1: AnalyticsListener) {
        DefaultAnalyticsCollector.r(target as AnalyticsListener.EventTime, p1)
    }

    /**
     * Type 0 expects a BookDownloadProvider target with TableBook items; any other type expects
     * MeshManagerTrainGroupProvider with BookShelfData.
     */
    override fun onItemClick(position: Int, item: Any) {
        when (type) {
            0 -> BookDownloadProvider.b(target as BookDownloadProvider, position, item as TableBook)
            else -> MeshManagerTrainGroupProvider.a(target as MeshManagerTrainGroupProvider, position, item as BookShelfData)
        }
    }
    */

    /**
     * Type 3 expects a FragmentLoginPhone target; every other type is treated as ActivitySetting.
     */
    override fun onResult(result: RouteResult) {
        when (type) {
            3 -> {
                val phone = target as FragmentLoginPhone
                if (result.hasAllExtras()) {
                    val intent = result.data
                    val countryCode = intent.getStringExtra("phoneCode")
                    val password = intent.getStringExtra("password")
                    val phoneType = intent.getStringExtra("type")
                    run {
                        // Only "phone" and "email" start a login; any other type value does
                        // nothing.
                        if (phoneType == "phone") {
                            val phoneNum = intent.getStringExtra("phone")
                            // Extras may be null here; they are passed to the login coroutine
                            // unchanged.
                            phone.lifecycleScope.tryLaunch { phoneAutoLoginCoroutine(phone, phoneNum, countryCode, password) }
                        } else if (phoneType == "email") {
                            val emailAddr = intent.getStringExtra("email")
                            phone.lifecycleScope.tryLaunch { phoneEmailLoginCoroutine(phone, emailAddr, password) }
                        }
                    }
                }
            }
            else -> {
                val activity = target as ActivitySetting
                if (result.hasAllExtras()) {
                    run {
                        // The checks run in order China, Taiwan, English; the first selected
                        // locale wins and no match applies nothing.
                        when {
                            LocaleUtils.isLocaleSelected(Locale.CHINA) -> LocaleUtils.applyLocale(activity, Locale.CHINA)
                            LocaleUtils.isLocaleSelected(Locale.TAIWAN) -> LocaleUtils.applyLocale(activity, Locale.TAIWAN)
                            LocaleUtils.isLocaleSelected(Locale.ENGLISH) -> LocaleUtils.applyLocale(activity, Locale.ENGLISH)
                        }
                    }
                    // The activity is finished and home restarted whenever the result is OK, even
                    // if no locale was applied.
                    activity.finish()
                    CoroutineUtils.getHomeService().reStartHome()
                }
            }
        }
    }
}
