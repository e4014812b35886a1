/*
 * Suspend wrapper around AdManager.updateAdConfig that ResourceChecker calls last.
 */
package com.frame.book.kit

import com.frame.plank.ad.AdManager

/**
 * 检查广告是否需要更新.
 * */
suspend fun checkAd() {
    AdManager.updateAdConfig()
}
