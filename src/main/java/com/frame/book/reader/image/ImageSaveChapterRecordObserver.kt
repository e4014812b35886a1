/*
 * Lifecycle observer for the comic reader. On ON_STOP, and only for a mesh book, it builds a
 * BookShelfData snapshot and passes it to the mesh book service's saveReadHistory. The snapshot
 * holds the current chapter title, the last listed chapter title and the book's URLs and source
 * id, and the call also gets the chapter count and the record chapter. On ON_DESTROY the observer
 * removes itself from the lifecycle.
 */
package com.frame.book.reader.image

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.frame.plank.bean.BookShelfData
import app.util2.AppServices.getMeshBookService

class ImageSaveChapterRecordObserver(val reader: ActivityImageReader): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Save the read history when the reader stops
                if (reader.viewModel.meshBook) {
                    // readPercent gets the one-based chapter (record chapter + 1), while
                    // saveReadHistory gets the zero-based value. Example: record chapter 4 of 10
                    // chapters sends 5 to readPercent and 4 here. lastUpdateContent is null when
                    // the chapter list is empty.
                    getMeshBookService().saveReadHistory(
                        BookShelfData(
                            bookUUID = reader.viewModel.openMeshBook.bookId(),
                            lastReadChapter = reader.binding.pageView.getCurrentChapter()?.title,
                            bookUrl = reader.viewModel.openMeshBook.meshBook().bookUrl,
                            tocUrl = reader.viewModel.openMeshBook.meshBook().tocUrl,
                            lastUpdateContent = reader.binding.pageView.getChapterList().lastOrNull()?.title,
                            bookSourceMainId = reader.viewModel.openMeshBook.meshBook().bookSourceMainId,
                            readPercent = getMeshBookService().readPercent(
                                reader.binding.pageView.getChapterList().size,
                                reader.viewModel.bookRecord.chapter + 1,
                                ""
                            )
                        ), reader.binding.pageView.getChapterList().size, reader.viewModel.bookRecord.chapter
                    )
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Unregistering here stops the lifecycle from holding this observer, and with it
                // the reader, after destroy.
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
