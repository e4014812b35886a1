package com.frame.book.page.film

//播放地址，片名，视频播放进度
data class PlayInfo(val url: String, val name: String, val progress: Long = 0)
