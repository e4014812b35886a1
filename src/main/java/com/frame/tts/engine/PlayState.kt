package com.frame.tts.engine

/**
 * 播放状态
 */
enum class PlayState {
    /**
     * 加载中
     */
    Loading,

    /**
     * 播放中
     */
    Playing,

    /**
     * 暂停中
     */
    Pause;
}
