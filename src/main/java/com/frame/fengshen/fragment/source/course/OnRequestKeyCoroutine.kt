/*
 * Sends the reply first when a response object exists, then reads the search keyword from the
 * query and launches a search test on the fragment's lifecycle scope through mainScope.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import httpserver.HttpRequest
import httpserver.HttpResponse

/**
 * onRequest：有响应时先发送响应，读出请求参数中的关键字后在 lifecycleScope 中调 [TestSearchCoroutine]。
 */
internal class OnRequestKeyCoroutine(
    private val response: HttpResponse?,
    private val test: FragmentBookSourceTest,
    private val request: HttpRequest,
    private val sourceContent: String
) {
    suspend fun run() {
        if (response != null) {
            test.respondOk(response)
        }
        // A missing query or key becomes an empty string, which TestSearchCoroutine rejects with a
        // toast instead of searching.
        val key = request.query?.getString("key") ?: ""
        test.lifecycleScope.mainScope {
            TestSearchCoroutine(sourceContent, key, test).run()
        }
    }
}
