/*
 * Collects speech events only while the reader's lifecycle is at least CREATED; repeatOnLifecycle
 * cancels the collection below that state and restarts it on return.
 */
package com.frame.book.reader.transfer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ObserveSpeechStateCoroutine(private val reader: ActivityTransferReader) {
    suspend operator fun invoke() {
        reader.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectSpeechStateCoroutine(reader).invoke()
        }
    }
}
