/*
 * Callback contract for PayPal payment outcomes.
 */
package com.frame.mine.kit

interface PayPalPayListener {
    fun onError(message:String);
    fun onSuccess();
}
