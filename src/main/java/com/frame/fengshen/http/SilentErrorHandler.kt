/*
 * Throwable handler whose invoke ignores every error it receives.
 */
package com.frame.fengshen.http

object SilentErrorHandler : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
  }
}
