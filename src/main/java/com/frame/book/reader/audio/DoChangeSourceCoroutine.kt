/*
 * Switches the audio book to another source. It shows loading and runs the view model's
 * changeSource on the Default dispatcher. On success it passes the returned number to
 * AudioPlay.setChapters, along with an action that restarts playback, and toasts the new source
 * name. The loading indicator is dismissed after the fetch returns, whether or not it succeeded.
 */
package com.frame.book.reader.audio

import androidx.camera.camera2.internal.y0_2
import androidx.lifecycle.lifecycleScope
import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.ToastManager

internal class DoChangeSourceCoroutine(
    private val reader: ActivityAudioReader,
    private val source: BookSource
) {

    suspend fun run() {
        reader.showLoading()
        val result = withContext(Dispatchers.Default) {
            FetchChangeSourceResult(
                reader,
                source
            ).fetch()
        }
        // first is the success flag; second is handed to setChapters. For example, (true, 12)
        // calls setChapters with 12, while (false, 12) skips straight to dismissing loading.
        if (result.first as Boolean) {
            AudioPlay.setChapters(result.second.toInt(), RefreshPlaybackAction(reader))
            y0_2.b(
                "已切换到源站：",
                source.bookSourceName
            )?.let {
                ToastManager.getInstance().showToast(0, it.toString())
            }
        }
        reader.dismissLoading()
    }

    /**
     * Passed to AudioPlay.setChapters; when invoked, it restarts playback with the reader.
     */
    private class RefreshPlaybackAction(
        private val reader: ActivityAudioReader
    ) : () -> Unit {

        override fun invoke() {
            AudioPlay.play(reader)
        }
    }

    private class FetchChangeSourceResult(
        private val reader: ActivityAudioReader,
        private val source: BookSource
    ) {

        suspend fun fetch(): Pair<Boolean, Int> {
            // The chapter title before the switch, or empty when there is no current chapter, is
            // sent along with the current chapter index.
            val oldTitle = AudioPlay.currentChapter.value?.title ?: ""
            return reader.getViewModel().changeSource(
                reader.lifecycleScope,
                source,
                oldTitle,
                AudioPlay.chapterIndex
            )
        }
    }
}
