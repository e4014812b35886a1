/*
 * Collects the user center's login flow until the flow ends or the calling coroutine is cancelled.
 * On every emitted state it reloads the store's slogan, read time, data and book sources. On
 * logout it also stops the content manager's loading and clears the analytics and push user tags.
 * On login it binds those tags to the user's id instead.
 */
package com.frame.book.page.meshstore

import app.util2.AppServices
import com.frame.admob.UMengApp
import com.frame.book.page.meshstore.viewmodel.importAllBookSource
import app.util.KeyDeriver
import kotlinx.coroutines.flow.FlowCollector
import push.PushManager

class LoginStateObserverLambda(private val store: FragmentMeshBookStore) {

    suspend operator fun invoke() {
        // 观察登陆状态变化
        AppServices.getUserCenterService().loginFlow().collect(LoginStateCollector(store))
    }

    private class LoginStateCollector(private val store: FragmentMeshBookStore) : FlowCollector<Boolean> {

        // 每次登录状态变化时回调，value为是否已登录
        override suspend fun emit(value: Boolean) {
            val viewModel = store.viewModel
            viewModel.loadSloganAndReadTime()
            store.loadData(true)
            viewModel.importAllBookSource()
            if (!value) {
                // 取消书本调度任务
                val contentManager = store.viewModel.contentManager
                // The job and chapter task are nulled after cancel and close, so later code never
                // reuses a stopped job or a closed task.
                contentManager.loading = false
                contentManager.job?.cancel()
                contentManager.job = null
                contentManager.chapterTask?.close()
                contentManager.chapterTask = null
                // 友盟
                UMengApp.onLoginOut()
                // 极光推送
                PushManager.unbindUserTag(store.commonActivity)
            } else {
                // 友盟
                UMengApp.onLogin(AppServices.getUserCenterService().getUUID(""))
                // 极光推送
                PushManager.bindUserTag(store.commonActivity, KeyDeriver.derive(AppServices.getUserCenterService().getUUID("")))
            }
        }
    }
}
