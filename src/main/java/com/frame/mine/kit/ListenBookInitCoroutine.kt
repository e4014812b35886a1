/*
 * Watches VoiceEngine's play-state flow for a ListenBookTime. Playing launches
 * StartListenCoroutine on the main scope, Pause and Loading call stopListen, and every other state
 * is ignored.
 */
package com.frame.mine.kit

import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ListenBookTime.ListenBookInitCoroutine() {
    VoiceEngine.speechStateFlowCopy.collect(PlayStateCollector(this))
}

private class PlayStateCollector(
    private val listenBookTime: ListenBookTime
) : FlowCollector<PlayState> {

    override suspend fun emit(value: PlayState) {
        when (value) {
            // The work is launched separately, so emit returns without waiting for the listen
            // coroutine.
            PlayState.Playing -> mainScope.tryLaunch {
                StartListenCoroutine(listenBookTime)()
            }

            PlayState.Pause,
            PlayState.Loading -> listenBookTime.stopListen()

            else -> Unit
        }
    }
}
