/*
 * Applies the saved language to each activity as it is created. The Chinese, Taiwan, English and
 * Thai locales are checked in that order, and the first one whose string equals the saved value is
 * applied. If none matches, the activity keeps its current configuration. All other lifecycle
 * events are ignored.
 */
package app.locale

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Locale

/**
 * 给每个页面应用国际化语言
 */
class LocaleLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // applyLocale also writes the locale back to storage, so each activity creation re-saves
        // the value that just matched.
        when {
            LocaleUtils.isLocaleSelected(Locale.CHINA) -> Locale.CHINA.let {
                LocaleUtils.applyLocale(activity, it)
            }

            LocaleUtils.isLocaleSelected(Locale.TAIWAN) -> Locale.TAIWAN.let {
                LocaleUtils.applyLocale(activity, it)
            }

            LocaleUtils.isLocaleSelected(Locale.ENGLISH) -> Locale.ENGLISH.let {
                LocaleUtils.applyLocale(activity, it)
            }

            LocaleUtils.isLocaleSelected(LocaleUtils.THAI_LOCALE) -> LocaleUtils.THAI_LOCALE.let {
                LocaleUtils.applyLocale(activity, it)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
