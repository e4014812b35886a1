package com.frame.plank.datastore

import kotlinx.coroutines.flow.first

object DataStoreBook {

    class BookStoreVersionLoader {
        suspend operator fun invoke(): String {
            // Reads only the current stored value, then stops collecting; an absent key yields an
            // empty string.
            return StringPreferenceFlow(dataStore.data, bookStoreVersionKey, "").first()
        }
    }

    class LastUpdateTimeLoader {
        suspend operator fun invoke(): String {
            return StringPreferenceFlow(dataStore.data, lastUpdateTimeKey, "").first()
        }
    }
}
