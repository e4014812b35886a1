/*
 * A fresh instance means network only, an empty key and no expiry.
 */
package cache

/**
 * Cache use of one request: the mode, the entry key, and the lifetime in seconds (-1: no expiry).
 */
class CacheSettings {
    var mode: CacheMode = CacheMode.ONLY_NETWORK
    var key: String = ""
    var timeout: Int = -1
}
