package com.frame.book.page.search

suspend fun meshSearchCancelCoroutine(store: FilmSearchStore) {
    // Cancel only resets the searching flag; it does not touch the results.
    store.searchingFlowLazy.value.emit(false)
}
