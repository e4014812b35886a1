/*
 * Collects VoiceEngine.vipStateFlowCopy into a SpeechCreatedEventCollector; start suspends for as
 * long as collection runs.
 */
package com.frame.book.reader.mesh

import com.frame.tts.engine.VoiceEngine

class SpeechCreatedCollectorStarter(private val reader: ActivityMeshReader){
    suspend fun start(){
        VoiceEngine.vipStateFlowCopy.collect(SpeechCreatedEventCollector(reader))
    }
}
