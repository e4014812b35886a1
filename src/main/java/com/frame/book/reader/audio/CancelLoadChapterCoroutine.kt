/*
 * Empties the view model's loading-chapter set while holding its chapter-load mutex, and releases
 * the lock even if clearing throws.
 */
package com.frame.book.reader.audio

import kotlinx.coroutines.CoroutineScope

internal class CancelLoadChapterCoroutine(
    private val model: AudioReaderViewModel
) {

    suspend fun run(scope: CoroutineScope) {
        model.chapterLoadMutex.lock()
        try {
            model.loadingChapterSet.value.clear()
        } finally {
            model.chapterLoadMutex.unlock()
        }
    }
}
