/*
 * Collects VoiceEngine.vipStateFlowCopy into a SpeechResumedEventCollector; start suspends for as
 * long as collection runs.
 */
package com.frame.book.reader.mesh

import com.frame.tts.engine.VoiceEngine

class SpeechResumedCollectorStarter(private val reader: ActivityMeshReader){
    suspend fun start(){
        VoiceEngine.vipStateFlowCopy.collect(SpeechResumedEventCollector(reader))
    }
}
