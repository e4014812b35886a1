/*
 * Emits true to the store's searching flow, the opposite of finish and cancel.
 */
package com.frame.book.page.search

suspend fun meshSearchStartCoroutine(store: MeshSearchHelper) {
    store.searchingFlowLazy.value.emit(true)
}
