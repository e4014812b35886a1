/*
 * Emits false to the store's searching flow, the same signal cancel sends.
 */
package com.frame.book.page.search

suspend fun meshSearchFinishCoroutine(store: MeshSearchHelper) {
    store.searchingFlowLazy.value.emit(false)
}
