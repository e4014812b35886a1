/*
 * Emits the given selection into the view model's protocolChecked.
 */
package com.frame.mine.page.login

internal suspend fun LoginViewModel.setSelectProtocolCoroutine(select: Boolean) {
    protocolChecked.emit(select)
}
