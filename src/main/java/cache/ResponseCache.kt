/*
 * An in-memory map from key to body plus the time it was stored. Expiry is checked only when an
 * entry is read, and an expired entry is removed at that moment.
 */
package cache

/**
 * Answer bodies kept by cache key for requests that use the cache, with the time they were stored.
 */
object ResponseCache {

    private class Entry(val body: String, val savedAt: Long)

    private val entries = HashMap<String, Entry>()

    @Synchronized
    fun put(key: String, body: String) {
        /**
         * Putting a key again replaces the body and restarts its age.
         */
        entries[key] = Entry(body, System.currentTimeMillis())
    }

    /**
     * Null when nothing is stored or the entry is older than timeout seconds; -1 never expires.
     */
    @Synchronized
    fun get(key: String, timeout: Int): String? {
        val entry = entries[key] ?: return null
        // Only a positive timeout expires entries, so 0 behaves like -1. With a timeout of 60, an
        // entry stored 61,000 ms ago is removed and null is returned. 1000L keeps the product from
        // overflowing Int.
        if (timeout > 0 && System.currentTimeMillis() - entry.savedAt > timeout * 1000L) {
            entries.remove(key)
            return null
        }
        return entry.body
    }
}
