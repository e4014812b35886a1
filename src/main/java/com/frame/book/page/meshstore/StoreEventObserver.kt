package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.CodeEvent
import com.frame.book.reader.mesh.ActivityMeshReader
import com.google.android.gms.internal.ads.le_2
/* The roles of screens not in the build yet (AudioPlayFloating, FragmentMeshBookStore):
import android.widget.ImageView
import app.event.BookTagSyncEvent
import app.event.AudioPlayEvent
import com.frame.book.R
import com.frame.book.page.download.CircleProgressView
import com.frame.book.page.meshstore.dialog.MeshBookStoreOption
import com.frame.book.reader.audio.AudioPlay
import com.frame.book.reader.audio.AudioPlayFloating
*/

/**
 * kind=0：书城处理书本标签事件；kind=1：刷新音频悬浮窗的封面旋转与进度；其他：阅读器响应事件。
 */
class StoreEventObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    /**
     * kind selects the cast target and payload type; a wrong pairing fails with
     * ClassCastException.
     */
    override fun onChanged(payload: Any?) {
        when (kind) {
            else -> {
                val activity = target as ActivityMeshReader
                val event = payload as CodeEvent
                le_2.k(activity, ActivityMeshReader.NoSourceDialogInit(activity))
            }
            /* 0 -> {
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
            } */
        }
    }
}
