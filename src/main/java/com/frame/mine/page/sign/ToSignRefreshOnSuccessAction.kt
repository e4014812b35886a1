/*
 * Reloads the view model's data after a sign-in, but only when it succeeded.
 */
package com.frame.mine.page.sign

internal class ToSignRefreshOnSuccessAction(
    private val sign: FragmentToSign
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(success: Boolean) {
        if (success) {
            sign.viewModel.loadData()
        }
    }
}
