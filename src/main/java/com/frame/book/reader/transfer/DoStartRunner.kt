package com.frame.book.reader.transfer

/**
 * Wraps a no-argument callback so it can be passed as a function object.
 */
class DoStartRunner(private val doStart: () -> Unit) : Function0<Unit> {

  override fun invoke() {
    doStart()
  }
}
