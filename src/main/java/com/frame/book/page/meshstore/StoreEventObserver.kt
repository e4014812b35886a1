package com.frame.book.page.meshstore

import androidx.lifecycle.Observer
import app.event.CodeEvent
import com.frame.book.reader.mesh.ActivityMeshReader
import com.google.android.gms.internal.ads.le_2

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
        }
    }
}
