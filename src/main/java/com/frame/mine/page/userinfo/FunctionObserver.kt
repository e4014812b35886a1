/*
 * Wraps a lambda as an Observer, passing every changed value straight to it.
 */
package com.frame.mine.page.userinfo

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
