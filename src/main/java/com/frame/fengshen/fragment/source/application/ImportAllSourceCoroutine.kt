/*
 * Gets the bulk-import flow from the service and hands every event to ImportAllSourceCollector. It
 * suspends until the flow completes.
 */
package com.frame.fengshen.fragment.source.application

import app.util2.AppServices

class ImportAllSourceCoroutine(
    private val hot: FragmentSourceApplicationHot
) {
    suspend fun run() {
        val service = AppServices.getFengShenService()
        val flow = service.importAllBookSource()
        val collector = ImportAllSourceCollector(hot)
        flow.collect(collector)
    }
}
