package com.frame.book.page.meshstore.viewmodel

import com.frame.plank.datastore.UpdateSourceRepository
import com.frame.plank.router.fengshen.IFengShenService
import kotlinx.coroutines.flow.FlowCollector
import route.BookCatalog
import source.ImportSourceEvent

suspend fun MeshStoreViewModel.importAllBookSource() {
    // Returns early when the repository reports no import is needed, so sources are not imported
    // again.
    val needImport = UpdateSourceRepository.needImportAllBookSource()
    if (!needImport) return
    val fsService: IFengShenService = BookCatalog.fengShenService()
    val imports = fsService.importAllBookSource()
    // Suspends until the import flow completes, forwarding each event in order.
    imports.collect(ImportAllBookSourceCollector(this))
}

/**
 * 将导入书源的每个事件转发到 storeFlow
 */
internal class ImportAllBookSourceCollector(val viewModel: MeshStoreViewModel) :
    FlowCollector<ImportSourceEvent> {
    /**
     * Each import event goes straight to storeFlow, so a suspending storeFlow emit also suspends
     * the import.
     */
    override suspend fun emit(value: ImportSourceEvent) {
        viewModel.storeFlow.emit(value)
    }
}
