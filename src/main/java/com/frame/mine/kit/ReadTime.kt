/*
 * Keeps named callbacks in a map guarded by a shared mutex. notify holds that lock while it runs
 * every registered callback on the main dispatcher, so registrations wait until notification
 * finishes.
 */
package com.frame.mine.kit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ReadTime {
    val mutex = Mutex()
    /**
     * Keys are unique, so registering again under the same key replaces the earlier callback.
     */
    val callbacks by lazy {
        HashMap<String, () -> Unit>()
    }

    suspend fun notify() {
        mutex.withLock {
            // callbacks run on the main thread
            withContext(Dispatchers.Main) {
                callbacks.values.forEach {
                    it.invoke()
                }
                callbacks
            }
        }
    }

}
