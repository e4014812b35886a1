package com.frame.mine.page.login

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel : ViewModel() {
    var googleLoginClient : GoogleLoginClient? = null
    /** Whether the login protocol is agreed; shared by the email and phone pages. */
    val protocolChecked = MutableStateFlow(false)
    /**
     * The flow is read at construction, so laziness gives no deferral here.
     */
    private val loadingStateLazy = lazy { MutableStateFlow(false) }
    // 创建只读的StateFlow用于观察
    val loadingState = loadingStateLazy.value.asStateFlow()
}
