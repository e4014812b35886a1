package tv.danmaku.ijk.media.exo2

/** Stand-in for GSYVideoPlayer's ExoPlayer cache choice: the stand-in player streams without a cache. */
class ExoPlayerCacheManager
