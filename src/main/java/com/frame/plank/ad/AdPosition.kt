/*
 * Lists the places an ad can be shown, each with a display label.
 */
package com.frame.plank.ad

/** 广告位置 */
enum class AdPosition(val source: String) {
    Mine("个人中心"),
    Task("任务中心"),
    AudioReader("有声书阅读器"),
    VideoPlayer("视频播放器"),
    TxtReader("文本阅读器"),
    WebReader("全网阅读器"),
    OpenVip("开通VIP"),
    ImageReader("漫画阅读器"),
}
