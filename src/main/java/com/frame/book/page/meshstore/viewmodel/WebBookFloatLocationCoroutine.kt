/*
 * Saves lastPosition to the store, with first as the X location and second as the Y location.
 */
package com.frame.book.page.meshstore.viewmodel

import com.frame.plank.datastore.DataStoreBook

suspend fun MeshStoreViewModel.webBookAndLocalBookFloatLocation() {
    DataStoreBook.setWebBookAndLocalBookLocationX(lastPosition.first)
    DataStoreBook.setWebBookAndLocalBookLocationY(lastPosition.second)
}
