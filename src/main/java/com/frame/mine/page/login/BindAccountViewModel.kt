/*
 * Holds the account id and token taken from the bind screen's Intent, and both are empty when
 * absent.
 */
package com.frame.mine.page.login

import androidx.lifecycle.ViewModel

/**
 * 绑定账号的ViewModel
 */
class BindAccountViewModel : ViewModel() {
    var accountId: String = ""
    var token:String = ""
}
