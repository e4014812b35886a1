/*
 * Emits null into the storeSourceLazy flow; the wall-list error handler calls it on failure.
 */
package com.frame.book.page.meshstore.viewmodel

/**
 * MeshStore 空数据发射器，向 Flow 发射 null
 */
class MeshStoreBookWallListEmitCoroutine(
    private val viewModel: MeshStoreViewModel
){

    suspend operator fun invoke() {
        viewModel.storeSourceLazy.value.emit(null)
    }
}
