// Stand-in for the iFlytek speech SDK's SpeechError, which no registry serves.
package com.iflytek.cloud

class SpeechError(private val code: Int, private val description: String?) {
  fun getPlainDescription(withCode: Boolean): String = if (withCode) "$description(错误码:$code)" else description ?: ""
}
