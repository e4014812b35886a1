package com.frame.home.page.home

/**
 * 配置加载状态
 */
enum class LoadState {
    /**
     * Initial value of HomeViewModel's state flow.
     */
    Loading, // 加载中
    Fail,    // 加载失败
    Success  // 加载成功
}
