package com.frame.plank.http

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
}
