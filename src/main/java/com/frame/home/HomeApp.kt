/*
 * Sets process-wide hooks when the module's onCreate runs with the application: the update
 * requester and the watcher of files opened with the app.
 */
package com.frame.home

import android.app.Application
import app.xupdate.XUpdateManager
import com.dorvilin.app.lifecycle.api.BaseAppLike
import com.frame.home.page.home.DeepLinkHolder
import com.frame.home.page.home.DeepLinkLifecycleCallbacks
import com.frame.home.page.update.RxHttpUpdateRequest

/**
 * The home module's start step: it registers the app's update requester, which the update checks
 * of the home screen and of the settings need before they can create a request, and the watcher
 * of files opened with the app.
 */
class HomeApp : BaseAppLike() {

    /**
     * Registers the callbacks object for activity events and stores that same instance in
     * DeepLinkHolder, so both refer to one watcher.
     */
    override fun onCreate(application: Application) {
        // Installed before obtainUpdateChecker runs below, so the checker is obtained with the
        // requester in place; the checker it returns is not kept here.
        XUpdateManager.httpRequester = RxHttpUpdateRequest()
        XUpdateManager.obtainUpdateChecker()
        // Files opened with the app (a TXT book, a book-source JSON) are taken from the launch
        // intent and imported once home is up.
        DeepLinkHolder.listener = DeepLinkLifecycleCallbacks().also { application.registerActivityLifecycleCallbacks(it) }
    }
}
