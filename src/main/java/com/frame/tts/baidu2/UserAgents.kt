/*
 * A fixed set of three browser identification strings, two mobile and one desktop, for the online
 * voice requests to send as their user agent.
 */
package com.frame.tts.baidu2

/** Browser user agents the online Baidu voice requests pick from. */
object UserAgents {
  val list = listOf(
    "Mozilla/5.0 (Linux; Android 12; Pixel 6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/112.0.0.0 Mobile Safari/537.36",
    "Mozilla/5.0 (Linux; Android 11; SM-G991B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/108.0.0.0 Mobile Safari/537.36",
    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36"
  )
}
