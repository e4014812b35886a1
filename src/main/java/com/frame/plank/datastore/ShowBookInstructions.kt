/*
 * Reads whether book instructions should show, with true as the default when nothing is stored.
 */
package com.frame.plank.datastore

import kotlinx.coroutines.flow.first

/** 是否展示书籍使用说明 */
suspend fun showBookInstructions(): Boolean {
  return BooleanPreferenceFlow(DataStoreBook.dataStore.data, DataStoreBook.showBookInstructionsKey(), true)
      .first()
}
