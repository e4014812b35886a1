/*
 * Resumes GooglePay.consumePurchase after a suspension by storing the delivered result, flagging
 * the label and calling back in with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.frame.mine.kit

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConsumePurchaseContinuation(
    private val googlePay: GooglePay,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit marks a resumed call rather than a fresh one.
    label = label or Integer.MIN_VALUE
    return googlePay.consumePurchase(null, this)
  }

}
