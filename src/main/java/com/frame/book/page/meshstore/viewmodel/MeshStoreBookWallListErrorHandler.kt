/*
 * Handles a failed book wall list load: it asks the view model's scope to emit null into the store
 * source flow, then reports the throwable to Bugly unless it is a cancellation.
 */
package com.frame.book.page.meshstore.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.mainScope
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException

/**
 * MeshStore 书墙列表加载异常处理器
 * 出错时向 Flow 发射 null，并上报非取消类异常
 */
class MeshStoreBookWallListErrorHandler(
    private val viewModel: MeshStoreViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // This is started before the cancellation check, so a cancelled load also clears the flow.
        viewModel.viewModelScope.mainScope {
            // 发射空数据
            MeshStoreBookWallListEmitCoroutine(viewModel).invoke()
        }
        // 若为协程取消异常,不上报
        if (it is CancellationException) return
        // 上报异常
        CrashReport.postCatchedException(
            it, Thread.currentThread()
        )
    }

}
