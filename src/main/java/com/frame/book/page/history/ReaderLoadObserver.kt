package com.frame.book.page.history

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.ClientIdRefreshEvent
import com.dorvilin.base.ext.mainScope
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.mesh.ActivityMeshReader

/**
 * One observer class serves several targets; type picks how target and the emitted value are cast,
 * so a mismatched pair throws ClassCastException.
 */
class ReaderLoadObserver(
    private val type: Int,
    private val target: Any?
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (target as Function1<Any?, Any?>).invoke(t)
            }
            else -> {
                // 数据加载成功时回调
                val reader = target as ActivityMeshReader
                val event = t as ClientIdRefreshEvent
                DebugTimer.log("\u7ae0\u8282\u52a0\u8f7d\u6210\u529f@" + event.cid)
                // The chapter is reopened only when the page loader reports status 1.
                if (reader.meshPageLoader.pageStatus == 1) {
                    reader.meshPageLoader.openChapter()
                }
                // The flag is set before onChapterLoaded runs, which is posted to the main scope
                // rather than called directly.
                reader.viewModel.hasReadRecord = true
                reader.lifecycleScope.mainScope {
                    reader.openBookSuccess()
                }
            }
        }
    }
}
