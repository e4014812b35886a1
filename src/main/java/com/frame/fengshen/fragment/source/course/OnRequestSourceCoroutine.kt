/*
 * Sends the reply first when a response object exists, then launches the category test for the
 * given source content on the fragment's lifecycle scope, so the reply is sent before that test
 * starts.
 */
package com.frame.fengshen.fragment.source.course

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import httpserver.HttpResponse

/**
 * onRequest：有响应时先发送响应，再在 lifecycleScope 中测试书城分类。
 */
internal class OnRequestSourceCoroutine(
    private val response: HttpResponse?,
    private val test: FragmentBookSourceTest,
    private val sourceContent: String
) {
    suspend fun run() {
        if (response != null) {
            test.respondOk(response)
        }
        test.lifecycleScope.mainScope {
            TestCityCoroutine(sourceContent, test).run()
        }
    }
}
