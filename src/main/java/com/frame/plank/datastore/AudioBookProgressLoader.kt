/*
 * Reads one stored audiobook progress number for the given URL from the preferences DataStore,
 * returning 0 when the URL is empty, no entry matches, or parsing fails.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import codec.UrlCodec
import kotlinx.coroutines.flow.first
import text.StringUtils
import app.util.NumberUtils

class AudioBookProgressLoader(private val url: String?) {

    suspend operator fun invoke(): Int {
        if (StringUtils.isEmpty(url)) {
            return 0
        }

        val key = UrlCodec.encodeUrl(url)
        val str = StringPreferenceFlow(dataStore.data, stringPreferencesKey(audioBookProgressKey), "").first()

        var progress = 0
        if (!StringUtils.isEmpty(str) && str.contains(key)) {
            // Every occurrence of the encoded URL is removed and the remainder parsed, e.g. key
            // followed by "120" gives 120.
            progress = NumberUtils.parseIntOr(0, str.replace(key, ""))
        }
        return progress
    }
}
