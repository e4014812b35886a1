/*
 * Opens the book source debug page through the router; the current source travels as the path of a
 * cache file, not as the object itself.
 */
package com.frame.fengshen.fragment.source.edit

import com.frame.plank.extend.IntentCacheProvider
import app.router.RouteRequest

/** 打开书源调试页面，当前书源通过缓存文件路径传入。 */
class DebugSourceCoroutine(private val fragment: FragmentSourceEdit) {

    suspend fun execute() {
        val request = RouteRequest.fromUri("/plank/bind_fragment")
        request.putString("KEY_FRAGMENT", "/fengshen/fragment_source_debug")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        val source = fragment.viewModel.bookSource
        // Only this cache file's absolute path goes into the request.
        val cacheFile = IntentCacheProvider.cacheParcelable(source)
        request.putString("Source", cacheFile.absolutePath)
        request.navigate(null, null)
    }
}
