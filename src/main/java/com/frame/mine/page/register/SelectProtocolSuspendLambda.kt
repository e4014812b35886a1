/*
 * Publishes the protocol checkbox state to the view model's lazily created protocol flow.
 */
package com.frame.mine.page.register

suspend fun RegisterViewModel.selectProtocolSuspendLambda(isChecked: Boolean) {
    protocolFlowLazy.value.emit(isChecked)
}
