/*
 * Stores a callback under a key in ReadTime's map while holding its mutex, so the write cannot
 * interleave with notify's iteration.
 */
package com.frame.mine.kit

import kotlinx.coroutines.sync.withLock

class RegisterCallbackCoroutine(private val readTime: ReadTime, private val key: String, private val callback: () -> Unit) {

    suspend operator fun invoke() {
        readTime.mutex.withLock {
            readTime.callbacks[key] = callback
        }
    }

}
