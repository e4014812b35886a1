package com.shuyu.gsyvideoplayer.cache

/**
 * Stand-in for GSYVideoPlayer's choice of stream cache. The stand-in player streams through
 * ExoPlayer without a cache of its own; the chosen class is kept for callers that read it.
 */
object CacheFactory {
    @JvmStatic
    var cacheManager: Class<*>? = null
        private set

    @JvmStatic
    fun setCacheManager(manager: Class<*>) {
        cacheManager = manager
    }
}
