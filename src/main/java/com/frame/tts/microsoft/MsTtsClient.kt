/*
 * Posts the SSML message as the body, with its request id in a header, and returns the audio bytes
 * or an error code: -1 for text with nothing to speak, the HTTP code for a failed or empty answer,
 * -2 for a thrown exception, and 0 with the bytes on success.
 */
package com.frame.tts.microsoft

import com.frame.plank.datastore.ApiConfig
import network.HttpClients
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Synthesizes one SSML request with the Microsoft voice through the app's speech endpoint
 * (under the API server setting): the answer body is the mp3 audio.
 */
internal object MsTtsClient {
  fun request(message: SsmlMessage): CommonResult<ByteArray> {
    val text = message.text
    if (text.isNullOrEmpty() || utils.SsmlUtils.NO_VOICE_PATTERN.matcher(text).replaceAll("").isEmpty()) {
      return CommonResult(-1, "empty", null)
    }
    val request = Request.Builder()
      .url(ApiConfig.baseUrl().trimEnd('/') + "/tts/ms/synthesize")
      .header("X-RequestId", message.requestId)
      .post(message.toString().toRequestBody("application/ssml+xml; charset=utf-8".toMediaType()))
      .build()
    return try {
      // execute blocks until the answer arrives, so this must run off the main thread; use closes
      // the response afterwards.
      HttpClients.okHttpClient().newCall(request).execute().use { response ->
        val bytes = response.body?.bytes()
        if (!response.isSuccessful || bytes == null || bytes.isEmpty()) {
          CommonResult(response.code, response.message, null)
        } else {
          CommonResult(0, null, bytes)
        }
      }
    } catch (e: Exception) {
      CommonResult(-2, e.message, null)
    }
  }
}
