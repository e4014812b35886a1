/*
 * Shows a running seconds count in the loading-time label, starting at 1 and updating once a
 * second until the enclosing scope is no longer active.
 */
package com.frame.book.page.search.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LoadingTimerCoroutine(private val fragment: FragmentBaseSearchWeb) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var second = 1
        while (scope.isActive) {
            fragment.binding.tvLoadingTime.setText("解析中(${second++}秒)...")
            delay(1000L)
        }
    }
}
