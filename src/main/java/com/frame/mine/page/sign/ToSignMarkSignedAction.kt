/*
 * Suspending action that calls the fragment's setLoading with true.
 */
package com.frame.mine.page.sign

internal class ToSignMarkSignedAction(
    private val sign: FragmentToSign
) : suspend () -> Unit {
    override suspend fun invoke() {
        sign.setLoading(true)
    }
}
