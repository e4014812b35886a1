package com.frame.book.page.meshstore

import android.widget.ImageView
import app.event.BookTagSyncEvent
import app.event.AudioPlayEvent
import com.frame.book.R
import com.frame.book.page.download.CircleProgressView
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.reader.audio.AudioPlay
import com.frame.book.reader.audio.AudioPlayFloating

/**
 * The branches of [StoreEventObserver] for screens not in the build yet (each
 * named in its branch). They go back into StoreEventObserver's `when` once those screens build, and this piece is
 * deleted then.
 */
internal fun StoreEventObserver.onChangedHeldOut(value: Any?) {
        when (kind) {
            0 -> {
                val store = target as FragmentMeshBookStore
                val event = payload as BookTagSyncEvent
                // Only events tagged for this store remove the book, so events tagged for other
                // screens are ignored here.
                if (event.tag == "MeshBookStore") {
                    (store.meshStoreOption.value as MeshBookStoreOption).removeFromCollection(event.bookId, true, null)
                }
            }
            1 -> {
                val floating = target as AudioPlayFloating
                val event = payload as AudioPlayEvent
                // showFloat is called first, and the view lookups below run only when canShowFloat
                // reports the window can be shown.
                floating.showFloat()
                if (floating.canShowFloat()) {
                    // Any missing link in the window, config, layout or view chain skips the
                    // update without error.
                    floating.floatWindow?.config?.layoutView
                        ?.findViewById<ImageView>(R.id.civCover)
                        ?.let { cover ->
                            floating.setupRotation(cover)
                            // Play state 1 means playing; every other state pauses the cover
                            // rotation.
                            if (AudioPlay.playState == 1) {
                                floating.resumeRotation()
                            } else {
                                floating.pauseRotation()
                            }
                        }
                    // The progress view mirrors the same playing check as the rotation above.
                    floating.floatWindow?.config?.layoutView
                        ?.findViewById<CircleProgressView>(R.id.cpvProgress)
                        ?.setDownload(AudioPlay.playState == 1)
                }
            }
        }
}
