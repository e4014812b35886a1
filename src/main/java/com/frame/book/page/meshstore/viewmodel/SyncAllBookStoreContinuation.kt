/*
 * Runs synchronizeAll on the view model and does nothing else.
 */
package com.frame.book.page.meshstore.viewmodel

suspend fun MeshStoreViewModel.syncAllBookStore() {
    synchronizeAll()
}
