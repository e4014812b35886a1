package com.frame.mine

import android.app.Application
import com.dorvilin.app.lifecycle.api.BaseAppLike
import com.frame.mine.http.HttpConfig
import com.frame.mine.http.HttpErrorHandler
import com.frame.mine.http.HttpInterceptor
import com.frame.mine.http.HttpParams
import java.io.File

class MineApp : BaseAppLike() {
    override fun onCreate(application: Application) {
        r2.b_2.b = false
        r2.b_2.d = HttpErrorHandler
        // If externalCacheDir is null, java.io.File treats this as the relative path "BookHttp".
        val cacheFile = File(h2.a.c.externalCacheDir, "BookHttp")
        // 10 × 1024 × 1024 = 10,485,760 bytes cache limit.
        r2.b_2.f = s2.a(cacheFile, 10L * 1024 * 1024)
        r2.b_2.e = HttpConfig
        r2.b_2.c = HttpParams
        r2.b_2.g = HttpInterceptor
    }
}
