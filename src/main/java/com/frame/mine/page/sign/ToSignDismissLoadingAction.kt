/*
 * Suspending action that hides the sign-in fragment's loading indicator.
 */
package com.frame.mine.page.sign

internal class ToSignDismissLoadingAction(
    private val sign: FragmentToSign
) : suspend () -> Unit {
    override suspend fun invoke() {
        sign.dismissLoading()
    }
}
