/*
 * Error handler that accepts any Throwable and does nothing with it.
 */
package com.frame.fengshen.http

object DismissErrorHandler : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
  }
}
