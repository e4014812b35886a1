/*
 * Holds the reader's "more settings" dialog and ties it to the reader's lifecycle. The observer
 * registered in init dismisses and drops any open dialog when the reader pauses.
 */
package com.frame.book.reader.mesh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogMeshReaderMoreBinding

/**阅读器界面——更多设置弹窗*/
internal class BookMeshMoreDialog constructor(reader: ActivityMeshReader) {
    /**所属阅读器*/
    val reader: ActivityMeshReader

    /**弹窗*/
    var dialog: NiceDialogFragment<BookDialogMeshReaderMoreBinding>? = null

    private val lifecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Setting the field to null after dismissing means a later pause finds nothing left to
            // dismiss.
            if (event == Lifecycle.Event.ON_PAUSE) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    init {
        this.reader = reader
        reader.lifecycle.addObserver(lifecycleObserver)
    }
}
