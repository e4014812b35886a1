/*
 * Gathers small request helpers: building a POST, turning a request into an awaitable that yields
 * its data as a string, and reading one cursor column.
 */
package com.frame.plank.http

import android.database.Cursor
import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import http.request.HttpMethod
import http.request.HttpParam
import http.request.PostRequest

/**
 * Sends the app's requests: the backend answers {code, msg, data}, and a success code gives data as
 * text, any other code fails the await.
 */
object HttpClient {

  fun toAwait(request: HttpParam<*>): AwaitImpl<String> = request.asSimpleClass<String>()

  fun post(url: String): PostRequest = PostRequest(url, HttpMethod.POST)

  /** The text of the named column in the cursor's current row, "" when the column is absent or null. */
  fun getString(cursor: Cursor, column: String): String {
    val index = cursor.getColumnIndex(column)
    // getColumnIndex gives -1 for a missing column, and a null cell has no text, so both cases
    // become an empty string.
    if (index < 0 || cursor.isNull(index)) return ""
    return cursor.getString(index)
  }
}
