/*
 * When the lifecycle calls onCreate, assigns HttpErrorHandler and HttpParams to
 * GlobalErrorHandler's errorHandler and beforeRequest hooks, replacing whatever they held.
 */
package com.frame.mine

import android.app.Application
import com.dorvilin.app.lifecycle.api.BaseAppLike
import com.frame.mine.http.HttpErrorHandler
import com.frame.mine.http.HttpParams
import errors.GlobalErrorHandler

class MineApp : BaseAppLike() {
    override fun onCreate(application: Application) {
        GlobalErrorHandler.errorHandler = HttpErrorHandler
        GlobalErrorHandler.beforeRequest = HttpParams
    }
}
