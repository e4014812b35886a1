package com.frame.tts.baidu

/** Where the Baidu engine's playback stands: nothing sent yet, speaking, or paused. */
enum class PlayPhase { Init, Play, Pause }
