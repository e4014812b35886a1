/*
 * Carries a deep link from the launcher activity to the first ActivityFrame that resumes while
 * ActivityHome exists. onActivityCreated stores the launching intent's data uri in
 * DeepLinkHolder.pendingUri. onActivityResumed takes that uri, clears it and runs a permission
 * chain whose granted callback performs OpenUriAction on it. The other lifecycle callbacks do
 * nothing.
 */
package com.frame.home.page.home

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.callback.PermissionChain
import com.dorvilin.base.frame.activity.ActivityFrame
import activity.ActivityCheckHelper
import permission.PopupStyle

class DeepLinkLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The activity is matched by simple class name, so any class named ActivityLauncher
        // qualifies whatever its package. The holder is cleared first, so a launch with no data
        // drops any uri left over from an earlier launch.
        if (activity.javaClass.simpleName == "ActivityLauncher") {
            val preValue = DeepLinkHolder.pendingUri
            DeepLinkHolder.pendingUri = null
            val intent = activity.intent
            if (intent != null) {
                intent.data?.let { uri ->
                    DeepLinkHolder.pendingUri = uri
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // runCatching swallows any exception from the existence check or the permission chain, so
        // none reaches the lifecycle dispatch. If the throw comes after the uri is cleared, that
        // uri is not retried.
        runCatching {
            if (ActivityCheckHelper.isActivityExists(ActivityHome::class.java)) {
                if (activity is ActivityFrame) {
                    val preValue = DeepLinkHolder.pendingUri
                    val value = DeepLinkHolder.pendingUri
                    // The uri is cleared once taken, so later resumes of an ActivityFrame do not
                    // re-run the permission check and action.
                    if (value != null) {
                        DeepLinkHolder.pendingUri = null
                        val action = OpenUriAction(value, activity)
                        val chain = PermissionChain(activity, activity.supportFragmentManager)
                        chain.addRequest(PopupStyle())
                        chain.setCallback(PermissionRationaleProxy(activity, action))
                        chain.checkAndRequest()
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
