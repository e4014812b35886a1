package tv.danmaku.ijk.media.exo2

/** Stand-in for GSYVideoPlayer's ExoPlayer engine choice: the stand-in player plays through ExoPlayer always. */
class Exo2PlayerManager
