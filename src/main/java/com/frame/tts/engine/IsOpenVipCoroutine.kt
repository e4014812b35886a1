/*
 * Runs checkVip on whatever engine VoiceEngine.getEngine returns, creating it on first use.
 */
package com.frame.tts.engine

object IsOpenVipCoroutine {
    suspend operator fun invoke() {
        VoiceEngine.getEngine().checkVip()
    }
}
