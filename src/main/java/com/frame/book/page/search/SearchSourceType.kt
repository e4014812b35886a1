/*
 * Four source types with tab labels, whose ordinals are persisted as the source tab index.
 */
package com.frame.book.page.search

/**
 * 搜索源类型
 */
enum  class SearchSourceType constructor(val tabName: String = ""){
    Txt("文本"),
    Image("图片"),
    Audio("音频"),
    Film("视频")
}
