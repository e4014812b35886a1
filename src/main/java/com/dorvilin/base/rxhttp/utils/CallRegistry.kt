/*
 * A tag-to-calls map guarded by this object's lock. AwaitImpl adds a call before enqueueing it and
 * removes it on its answer. cancel takes the whole list out under the lock and cancels it outside
 * the lock.
 */
package com.dorvilin.base.rxhttp.utils

import okhttp3.Call

/**
 * Calls in flight by request tag, so a request can be cancelled by its tag.
 */
object CallRegistry {

    private val calls = HashMap<String, MutableList<Call>>()

    @Synchronized
    fun add(call: Call, key: String) {
        calls.getOrPut(key) { ArrayList() }.add(call)
    }

    @Synchronized
    fun remove(call: Call, key: String) {
        val list = calls[key] ?: return
        list.remove(call)
        // Empty lists are dropped, so the map holds only tags with live calls.
        if (list.isEmpty()) calls.remove(key)
    }

    /**
     * Cancels every call still registered under the key; an empty key cancels nothing.
     */
    fun cancel(key: String) {
        if (key.isEmpty()) return
        val list = synchronized(this) { calls.remove(key) } ?: return
        list.forEach { it.cancel() }
    }
}
