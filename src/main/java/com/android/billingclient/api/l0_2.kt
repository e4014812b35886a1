package com.android.billingclient.api

/**
 * The platform a TLS socket is made on. On a plain JVM the socket gets the app's list of strong
 * cipher suites; the Android platform keeps the system's own.
 */
open class l0_2 {

  /** Whether the sockets of this platform take the app's cipher suite list. */
  open fun d(): Boolean = true
}
