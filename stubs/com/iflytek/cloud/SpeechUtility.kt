// Stand-in for the iFlytek speech SDK's SpeechUtility (SDK set-up), which no registry serves.
package com.iflytek.cloud

import android.content.Context

class SpeechUtility private constructor(val params: String?) {
  companion object {
    @JvmStatic
    fun createUtility(context: Context?, params: String?): SpeechUtility = SpeechUtility(params)
  }
}
