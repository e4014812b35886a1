/*
 * Imports all book sources only when BookSourceStore reports it is needed, collecting the
 * service's import flow and forwarding each ImportEvent unchanged into the view model's storeFlow.
 */
package com.frame.book.page.meshstore.viewmodel

import app.util2.AppServices
import com.frame.plank.datastore.BookSourceStore
import com.frame.plank.router.fengshen.IFengShenService
import kotlinx.coroutines.flow.FlowCollector
import g5.ImportEvent

suspend fun MeshStoreViewModel.importAllBookSource() {
    val needImport = BookSourceStore.isNeedImportOfficialBookCitySource()
    if (!needImport) return
    val fsService: IFengShenService = AppServices.getFengShenService()
    val imports = fsService.importAllBookSource()
    // Suspends until the import flow completes, with events passing through the collector in
    // order.
    imports.collect(ImportAllBookSourceCollector(this))
}

/**
 * 将导入书源的每个事件转发到 storeFlow
 */
internal class ImportAllBookSourceCollector(val viewModel: MeshStoreViewModel) :
    FlowCollector<ImportEvent> {
    override suspend fun emit(value: ImportEvent) {
        viewModel.storeFlow.emit(value)
    }
}
