package com.frame.tts.engine

/**
 * The keys an offline speech SDK is set up with, as the server hands them out.
 */
data class SdkCredentials(
  val appId: String = "",
  val apiKey: String = "",
  val secretKey: String = "",
  val sn: String = ""
)
