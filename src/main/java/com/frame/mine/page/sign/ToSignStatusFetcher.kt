/*
 * Suspending call that sends the sign-in request and returns its boolean result.
 */
package com.frame.mine.page.sign

import com.frame.mine.http.MineApi

internal class ToSignStatusFetcher : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return MineApi.toSign()
    }
}
