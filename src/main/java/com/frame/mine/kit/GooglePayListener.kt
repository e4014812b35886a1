/*
 * Callback contract for purchase start, success and failure.
 */
package com.frame.mine.kit

interface GooglePayListener {
    fun onError(message:String)
    fun onSuccess()
    fun onStart()
}
