/*
 * Persists the view model's pendingRefresh value as the float's left-side flag.
 */
package com.frame.book.page.meshstore.viewmodel

import com.frame.plank.datastore.DataStoreBook

suspend fun MeshStoreViewModel.webBookAndLocalBookFloatIsLeft() {
    DataStoreBook.setWebBookAndLocalBookLocationLeft(pendingRefresh)
}
