/*
 * Sends the reply first when a response object exists, then launches the film source load on the
 * fragment's lifecycle scope through mainScope, so the reply is sent before loading is started.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import httpserver.HttpResponse

/**
 * onRequest：有响应时先发送响应，再在 lifecycleScope 中启动 [FilmLoadMainCoroutine]。
 */
internal class FilmOnRequestLaunchCoroutine(
    private val response: HttpResponse?,
    private val test: FragmentFilmSourceTest,
    private val sourceContent: String
) {
    suspend fun run() {
        if (response != null) {
            test.respondOk(response)
        }
        test.lifecycleScope.mainScope {
            FilmLoadMainCoroutine(sourceContent, test).run()
        }
    }
}
