/*
 * Copies a chapter position onto the reader's chapter-progress seek bar.
 */
package com.frame.book.reader.web

internal fun ActivityWebReader.updateChapterProgress(pos: Int) {
    viewBinding.seekBarReadChapterProgress.progress = pos
}
