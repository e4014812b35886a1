package com.frame.tts.microsoft

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import utils.SsmlUtils

internal class SynthesizeTextContinuation(private val ssml: SsmlMessage, private val callback: (CommonResult<ByteArray>) -> Unit) {
    suspend fun synthesize() {
        // Text that is empty after stripping NO_VOICE_PATTERN matches is rejected before taking
        // the mutex, so nothing is sent.
        if (ssml.text.isNullOrEmpty() || SsmlUtils.NO_VOICE_PATTERN.matcher(ssml.text).replaceAll("").isEmpty()) {
            callback(CommonResult<ByteArray>(-1, "empty", null))
        } else {
            // 直接开始
            // The mutex allows one synthesis at a time, since MsTTSService holds a single callback
            // and running flag.
            MsTTSService.mutex.withLock {
                // The timeout counts from taking the mutex, not from the wait for it.
                val start = SystemClock.elapsedRealtime()
                synchronized(MsTTSService) {
                    MsTTSService.callback = callback
                }
                MsTTSService.isRunning = true
                MsTTSService.log("开始合成: ${ssml.text}")
                MsTTSService.sendSsml(ssml)
                // 循环等待
                while (MsTTSService.isRunning) {
                    delay(100)
                    // 超时检测
                    if (SystemClock.elapsedRealtime() - start > 30_000L) {
                        MsTTSService.notifyResult(CommonResult<ByteArray>(-1, "timeout", null))
                    }
                }
                MsTTSService.log("合成完成: ${ssml.text}")
            }
        }
    }
}
