package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Holds the preference keys and one-shot loaders for the app's DataStore. Each key object
 * implements Function0, so it can be passed straight to lazy() as the initializer.
 */
object DataStoreBook {

    /**
     * 搜索历史关键字
     */
    object SearchHistoryKey : Function0<Preferences.Key<String>> {
        /**
         * The key name is the stored identity. Renaming it leaves values written under the old
         * name unread, and loaders then return their default.
         */
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_SEARCH_HISTORY_KEY")
    }
    object SearchHistoryKeyLoader {
        /**
         * lazy(SearchHistoryKey) calls invoke() once, on first access, and caches the resulting
         * key for the life of the loader object.
         */
        private val searchHistoryKey by lazy(SearchHistoryKey)

        /**
         * Suspends until DataStore emits its first snapshot, and returns that single value rather
         * than observing changes.
         */
        suspend operator fun invoke(): String {
            val key = searchHistoryKey
            // first() takes the current snapshot and ends collection. An absent key yields "", so
            // "never saved" and "saved empty" look the same to callers.
            return StringPreferenceFlow(dataStore.data, key, "").first()
        }
    }

    /**
     * 阅读引导页
     */
    object ShowReaderGuideKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_SHOW_READER_GUIDE")
    }
    object ShowReaderGuideLoader {
        private val readerGuideKey by lazy(ShowReaderGuideKey)

        suspend operator fun invoke(): String {
            val key = readerGuideKey
            // As with the other string loaders, an absent value reads as "".
            return StringPreferenceFlow(dataStore.data, key, "").first()
        }
    }

    /**
     * 用户当前选择的影视源
     */
    object BookCitySelectFilmSourceIdKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_BOOK_CITY_SELECT_FILM_SOURCE_ID")
    }
    object BookCitySelectFilmSourceIdLoader {
        private val bookCitySelectFilmSourceIdKey by lazy(BookCitySelectFilmSourceIdKey)

        suspend operator fun invoke(): String {
            val key = bookCitySelectFilmSourceIdKey
            // When no source id has been stored, the result is "" rather than null.
            return StringPreferenceFlow(dataStore.data, key, "").first()
        }
    }

    /**
     * 搜索模型 Tab 选中项
     */
    object SearchModelTabIndexKey : Function0<Preferences.Key<Int>> {
        override fun invoke(): Preferences.Key<Int> = intPreferencesKey("KEY_SEARCH_MODEL_TAB_INDEX")
    }

    /**
     * 搜索源 Tab 选中项
     */
    object SearchSourceTabIndexKey : Function0<Preferences.Key<Int>> {
        override fun invoke(): Preferences.Key<Int> = intPreferencesKey("KEY_SEARCH_SOURCE_TAB_INDEX")
    }

    /**
     * 书城首页书籍
     */
    object BookCityFirstPageBooksKeyName : Function0<String> {
        /**
         * These objects return only a key name, not a Preferences.Key, so callers must build a
         * typed key from the name themselves.
         */
        override fun invoke(): String = "KEY_BOOK_CITY_FIRST_PAGE_BOOKS"
    }

    /**
     * 书城首页影视
     */
    object BookCityFirstPageFilmsKeyName : Function0<String> {
        override fun invoke(): String = "KEY_BOOK_CITY_FIRST_PAGE_FILMS"
    }

    /**
     * 源上一次更新的时间
     */
    object LastUpdateSourceTimeKeyName : Function0<String> {
        override fun invoke(): String = "KEY_LAST_UPDATE_SOURCE_TIME"
    }

    /**
     * 有声书当前进度
     */
    object AudioBookCurrentProgressKeyName : Function0<String> {
        override fun invoke(): String = "KEY_AUDIO_BOOK_CURRENT_PROGRESS"
    }

    /**
     * 书源修复 122 是否已执行
     */
    object FixBookStore122Key : Function0<Preferences.Key<Boolean>> {
        /**
         * A Boolean key. When it has never been written, it is absent rather than false, until the
         * code that reads it supplies a default.
         */
        override fun invoke(): Preferences.Key<Boolean> = booleanPreferencesKey("KEY_FIX_BOOK_STORE_122")
    }

    /**
     * 书源版本号
     */
    object BookStoreVersionKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_BOOK_STORE_VERSION")
    }

    /**
     * 书源上一次更新的时间
     */
    object BookStoreLastUpdateTimeKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_BOOK_STORE_LAST_UPDATE_TIME")
    }

    /**
     * 影源版本号
     */
    object FilmSourceVersionKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_FILM_SOURCE_VERSION")
    }

    /**
     * 网络书籍和本地书籍是否放到左边
     */
    object WebAndLocalLocationLeftEnabledKey : Function0<Preferences.Key<Boolean>> {
        override fun invoke(): Preferences.Key<Boolean> = booleanPreferencesKey("KEY_WEB_AND_LOCAL_LOCATION_LEFT")
    }

    /**
     * 网络书籍和本地书籍是否放到左边读取
     */
    object WebAndLocalLocationLeftEnabledLoader {
        private val webBookAndLocalBookLocationLeftKey by lazy(WebAndLocalLocationLeftEnabledKey)

        suspend operator fun invoke(): Boolean {
            val key = webBookAndLocalBookLocationLeftKey
            // Returns false when the key has never been written.
            return BooleanPreferenceFlow(dataStore.data, key, false).first()
        }
    }

    /**
     * 网络书籍和本地书籍位置x
     */
    object WebAndLocalLocationXPositionKey : Function0<Preferences.Key<Int>> {
        override fun invoke(): Preferences.Key<Int> = intPreferencesKey("KEY_WEB_AND_LOCAL_LOCATION_X")
    }

    /**
     * 网络书籍和本地书籍位置x读取
     */
    object WebAndLocalLocationXPositionLoader {
        private val bookLocationXKey by lazy(WebAndLocalLocationXPositionKey)

        suspend operator fun invoke(): Int {
            val key = bookLocationXKey
            // Returns -1 when no X position has been stored, so callers can tell "unset" apart
            // from a saved 0.
            return IntPreferenceFlow(dataStore.data, key, -1).first()
        }
    }

    /**
     * 网络书籍和本地书籍位置x的布尔键
     */
    object WebAndLocalLocationXEnabledKey : Function0<Preferences.Key<Boolean>> {
        override fun invoke(): Preferences.Key<Boolean> = booleanPreferencesKey("KEY_WEB_AND_LOCAL_LOCATION_X")
    }

    /**
     * 网络书籍和本地书籍位置y
     */
    object WebAndLocalLocationYPositionKey : Function0<Preferences.Key<Int>> {
        override fun invoke(): Preferences.Key<Int> = intPreferencesKey("KEY_WEB_AND_LOCAL_LOCATION_Y")
    }

    /**
     * 网络书籍和本地书籍位置y读取
     */
    object WebAndLocalLocationYPositionLoader {
        private val bookLocationYKey by lazy(WebAndLocalLocationYPositionKey)

        suspend operator fun invoke(): Int {
            val key = bookLocationYKey
            // Returns -1 when no Y position has been stored, matching the X loader.
            return IntPreferenceFlow(dataStore.data, key, -1).first()
        }
    }

}
