/*
 * Removes books in two passes and returns true if either pass deleted something. Ids equal to "-1"
 * are deleted only through the web DAO. Every other id is sent to the server in one POST request
 * and is deleted locally only after that request succeeds. A refresh follows when it is requested.
 */
package com.frame.book.service

import text.StringUtils
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.put
import com.frame.plank.http.HttpClient
import http.request.HttpMethod
import http.request.PostRequest

class DeleteBookTask(private val bookUUID: Array<String>, private val refresh: Boolean, private val service: MeshBookService) {
    //删除书籍数据
    suspend operator fun invoke(): Boolean {
        val delete = ArrayList<String>()
        for (uuid in bookUUID)
            if ("-1" == uuid) {
                delete.add(uuid)
            }
        val d = if (delete.isEmpty()) {
            false
        } else {
            // The instructions flag is cleared only when at least one "-1" id is present.
            DataStoreBook.setShowInstructions(false)
            for (
            del in delete
            ) {
                service.webDao().deleteBook(del)
            }
            true
        }
        val webDelete = ArrayList<String>()
        for (uuid in bookUUID)
            if ("-1" != uuid) {
                webDelete.add(uuid)
            }

        val webLike = if (webDelete.isEmpty()) {
            false
        } else {

            val delWebBookShelfUrl =
                ApiConfig.baseUrl() + "v1/book_shelf/del_web_book_shelf"
            val delWebBookShelfRequest = PostRequest(delWebBookShelfUrl, HttpMethod.POST)
            delWebBookShelfRequest.tag = StringUtils.UUID()
            // All server ids are sent as one comma-separated parameter, so ["a","b"] becomes
            // "a,b".
            delWebBookShelfRequest.addParam("book_uuid", webDelete.joinToString(separator = ","), false)
            HttpClient.toAwait(delWebBookShelfRequest).await {
            }?.let {
                for (del in webDelete) {
                    service.webDao().deleteBook(del)
                }
                true
            } ?: false
        }
        // The refresh runs after both passes, whatever their outcome.
        if (refresh)
            service.refresh()
        return d || webLike
    }
}
