/*
 * Joins a request with a parser into an AwaitImpl, by default on the shared OkHttp client. The
 * reified helpers capture T's full generic type through a TypeToken, so SimpleParser can convert
 * data to it.
 */
package com.dorvilin.base.rxhttp.parse

import com.dorvilin.base.rxhttp.await.AwaitImpl
import com.google.gson.reflect.TypeToken
import http.request.HttpParam
import network.HttpClients
import okhttp3.OkHttpClient

/**
 * Binds the request to a parser and a client; the request is sent when the result is awaited.
 */
fun <T : Any> HttpParam<*>.toAwait(
    parser: ResponseParser<T>,
    client: OkHttpClient = HttpClients.okHttpClient()
): AwaitImpl<T> = AwaitImpl(this, parser, client)

/**
 * A parser for the backend's {code, msg, data} answer whose data is read as T.
 */
inline fun <reified T : Any> asSimpleClass(): ResponseParser<T> =
    simpleParser(object : TypeToken<T>() {}.type)

inline fun <reified T : Any> HttpParam<*>.asSimpleClass(): AwaitImpl<T> =
    toAwait(simpleParser(object : TypeToken<T>() {}.type))

/**
 * PublishedApi lets the public inline functions call this internal factory from other modules.
 */
@PublishedApi
internal fun <T : Any> simpleParser(type: java.lang.reflect.Type): ResponseParser<T> = SimpleParser(type)
