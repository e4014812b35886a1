/*
 * Imports the film source text and only then replies, so the reply waits for importSource; a null
 * response means nothing is sent.
 */
package com.frame.fengshen.fragment.source.course

import httpserver.HttpResponse

/**
 * onRequest：先导入片源，有响应时再发送响应。
 */
internal class FilmOnRequestLoadCoroutine(
    private val test: FragmentFilmSourceTest,
    private val sourceContent: String,
    private val response: HttpResponse?
) {
    suspend fun run() {
        test.importSource(sourceContent)
        if (response != null) {
            test.respondOk(response)
        }
    }
}
