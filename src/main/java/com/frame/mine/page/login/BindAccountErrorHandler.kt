/*
 * Hides the bind fragment's loading indicator, then passes the error to the global handler if one
 * is set.
 */
package com.frame.mine.page.login

import errors.GlobalErrorHandler

class BindAccountErrorHandler(private val fragment: FragmentBindAccountUsePhone): (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        fragment.dismissLoading()
        GlobalErrorHandler.errorHandler?.invoke(e)
    }

}
