/*
 * Adapts a lambda into a LiveData Observer that forwards each value unchanged.
 */
package com.frame.mine.page.userinfo

import androidx.lifecycle.Observer

class CallbackObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
