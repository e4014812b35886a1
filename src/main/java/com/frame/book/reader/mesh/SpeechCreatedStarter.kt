/*
 * Runs the created-state speech collector in repeatOnLifecycle, so it starts at CREATED, is
 * cancelled below CREATED, and start suspends until the reader is destroyed.
 */
package com.frame.book.reader.mesh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SpeechCreatedStarter(private val reader: ActivityMeshReader) {

    //页面处于CREATED及以上状态时收集朗读事件
    suspend fun start(){
        reader.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
            SpeechCreatedCollectorStarter(reader).start()
        }
    }
}
