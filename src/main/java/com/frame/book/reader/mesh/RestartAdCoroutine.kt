/*
 * Computes the time left until the cached ad hide time, passes it to e_2.a, then refreshes
 * AdManager.
 */
package com.frame.book.reader.mesh

import app.util.AppSettings
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.CacheAd

suspend fun RestartAdCoroutine() {
    val delay = CacheAd.getHideTime() - AppSettings.currentTime()
    com.blankj.utilcode.util.e_2.a(delay)
    AdManager.refreshTime()

}
