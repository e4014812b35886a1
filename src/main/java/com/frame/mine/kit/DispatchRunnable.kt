/*
 * Holds a code and two values and casts them by the code when run. Code 0 invokes value1 as a
 * PayResultState callback with value2. Any other code calls disabled on value1 as an audio event
 * dispatcher, passing value2 as decoder counters.
 */
package com.frame.mine.kit

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * 按 code 分发：0 为支付结果回调，其余交给音频事件分发
 */
class DispatchRunnable : Runnable {
    private val code: Int
    private val value1: Any
    private val value2: Any

    constructor(code: Int, value1: Any, value2: Any) {
        this.code = code
        this.value1 = value1
        this.value2 = value2
    }

    override fun run() {
        when (code) {
            0 -> (value1 as Function1<PayResultState, Unit>).invoke(value2 as PayResultState)
            else -> (value1 as AudioRendererEventListener.EventDispatcher).disabled(value2 as DecoderCounters)
        }
    }
}
