/*
 * Reacts to loaded book info: for state 1 with a non-null book, it syncs the book through
 * BookMeshManager on the fragment's lifecycle scope.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听书籍基本信息
 */
internal class MeshBookCollector(
    private val detail: FragmentMeshBookDetail,
) : FlowCollector<UiState<MeshBook>> {
    override suspend fun emit(value: UiState<MeshBook>) {
        if (value.state == 1) {
            val data = value.value ?: return

            BookMeshManager.syncMeshBookInfo(detail.lifecycleScope, data)

            // Reads the source state at this moment; with no source loaded yet nothing is launched
            // here, and BookSourceCollector launches it once a content source arrives.
            detail.viewModel.sourceState.value.value?.let { source ->
                detail.lifecycleScope.launch { detail.AddReadHistoryLambda(source) }
            }

        }
    }
}
