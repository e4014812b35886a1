/*
 * Emits false to the store's lazily held searching flow.
 */
package com.frame.book.page.search

suspend fun meshSearchCancelCoroutine(store: MeshSearchHelper) {
    store.searchingFlowLazy.value.emit(false)
}
