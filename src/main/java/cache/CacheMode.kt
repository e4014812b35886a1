package cache

/**
 * Where a request's answer may come from.
 */
enum class CacheMode {
    // Network only; nothing is read from or written to the cache.
    ONLY_NETWORK,
    // Cache only; a missing or expired entry fails the request.
    ONLY_CACHE,
    // Network first; a failed request falls back to the cached answer.
    REQUEST_NETWORK_FAILED_READ_CACHE
}
