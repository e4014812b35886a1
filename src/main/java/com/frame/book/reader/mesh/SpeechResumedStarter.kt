/*
 * Runs the resumed-state speech collector in repeatOnLifecycle, so it starts at RESUMED, is
 * cancelled when the reader pauses, and restarts on resume.
 */
package com.frame.book.reader.mesh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SpeechResumedStarter(private val reader: ActivityMeshReader) {

    //页面处于RESUMED状态时收集朗读事件
    suspend fun start(){
        reader.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
            SpeechResumedCollectorStarter(reader).start()
        }
    }
}
