package com.frame.mine.page.register

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds whether the protocol is agreed, exposed as a read-only StateFlow that starts false.
 */
class RegisterViewModel : ViewModel() {
    val protocolFlowLazy = lazy { MutableStateFlow(false) }
    val protocolFlow = protocolFlowLazy.value.asStateFlow()
}
