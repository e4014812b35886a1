/*
 * Emits null into the shelfFlowLazy flow; the train-list error handler calls it on failure.
 */
package com.frame.book.page.meshstore.viewmodel

/**
 * MeshStore 空数据发射器，向 Flow 发射 null
 */
class MeshStoreBookTrainListEmitCoroutine(
    private val viewModel: MeshStoreViewModel
){

    suspend operator fun invoke() {
        viewModel.shelfFlowLazy.value.emit(null)
    }
}
