/*
 * Emits the locally stored book list into the store source flow, optionally runs synchronizeAll,
 * then reads local data again and emits a second time only when the pair's second value differs.
 */
package com.frame.book.page.meshstore.viewmodel

import text.StringUtils

/**
 * MeshStore 本地数据加载器，用于从本地加载数据
 * 该加载器从本地加载数据，并将数据发射到 Flow 上
 * @param viewModel MeshStore 视图模型
 */
class MeshStoreBookWallListLoadCoroutine(
    private val viewModel: MeshStoreViewModel,
    private val openSync: Boolean
) {

    suspend operator fun invoke() {
        // 获取本地数据
        val firstCache = viewModel.getBookListFromLocal()
        viewModel.storeSourceLazy.value.emit(firstCache.first)
        if (openSync) viewModel.synchronizeAll()
        // When openSync is false nothing runs between the two reads, so a second emission needs
        // the local data to change meanwhile.
        val secondCache = viewModel.getBookListFromLocal()
        // md5 变化时再次发射
        if (!StringUtils.isEqual(firstCache.second, secondCache.second)) {
            viewModel.storeSourceLazy.value.emit(secondCache.first)
        }
    }

}
