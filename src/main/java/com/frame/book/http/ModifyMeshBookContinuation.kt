/*
 * Sends a network-only POST to modify_web_book_shelf, tagged with a fresh UUID and carrying the
 * book's uuid. It then awaits the result inside the given coroutine context, with
 * ModifyMeshBookErrorIgnorer as the error handler.
 */
package com.frame.book.http

import app.event.BookReadProgressEvent
import text.StringUtils

import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient

import http.request.HttpMethod
import http.request.PostRequest

import kotlin.coroutines.CoroutineContext

suspend fun modifyMeshBook(
    bookUUID: String, context: CoroutineContext, event: BookReadProgressEvent,
) {
    PostRequest(ApiConfig.baseUrl() + "v2/book_shelf/modify_web_book_shelf", HttpMethod.POST)
        .apply {
            tag = StringUtils.UUID()
            addParam("book_uuid", bookUUID, false)
            setOnlyNetwork()
            // last_update_content is sent only when the event actually has one.
            if (StringUtils.isNotEmpty(event.lastUpdateContent)) {
                addParam("last_update_content", event.lastUpdateContent ?: "", false)
            }
        }
        .let { HttpClient.toAwait(it) }
        .also { kotlinx.coroutines.withContext(context) { it.await(ModifyMeshBookErrorIgnorer) } }
}
