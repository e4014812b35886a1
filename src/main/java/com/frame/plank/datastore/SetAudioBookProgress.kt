/*
 * Saves audio book progress as one string: the result of KeyDeriver.derive for the URL with the
 * progress appended.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.KeyDeriver
import text.StringUtils

/** 设置当前的听书进度 */
suspend fun setAudioBookCurrentProgress(progress: Int, url: String) {
  // Negative progress or an empty URL saves nothing.
  if (progress >= 0 && StringUtils.isNotEmpty(url)) {
    put(
        key = stringPreferencesKey(DataStoreBook.AudioBookCurrentProgressKeyName()),
        store = DataStoreBook.getDataStore(),
        value = KeyDeriver.derive(url) + progress)
  }
}
