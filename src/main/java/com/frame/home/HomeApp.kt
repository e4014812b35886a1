package com.frame.home

import android.app.Application
import app.xupdate.XUpdateManager
import com.dorvilin.app.lifecycle.api.BaseAppLike
import com.frame.home.page.update.RxHttpUpdateRequest

/**
 * The home module's start step: it registers the app's update requester, which the update checks
 * of the home screen and of the settings need before they can create a request.
 */
class HomeApp : BaseAppLike() {

    override fun onCreate(application: Application) {
        XUpdateManager.httpRequester = RxHttpUpdateRequest()
        XUpdateManager.obtainUpdateChecker()
    }
}
