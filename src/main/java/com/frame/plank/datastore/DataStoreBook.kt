/*
 * Persists small reader settings in one Preferences DataStore and keeps most of them in memory
 * after the first read. Getters return a cached field, or load the value on Dispatchers.IO through
 * a loader when the field still holds its sentinel. Setters compare the new value with the
 * getter's result and, only on a change, update the field and write through put. Some entries use
 * fixed key names; others append a store type, token, source id or channel to a base name, giving
 * one entry per combination. The store is cleared through clear whenever EnvironmentManager
 * notifies its listeners.
 */
package com.frame.plank.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.AppHolder
import text.StringUtils
import app.util.AppChannel
import com.frame.plank.http.env.EnvironmentManager
import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the preference keys and one-shot loaders for the app's DataStore. Each key object
 * implements Function0, so it can be passed straight to lazy() as the initializer.
 *
 * Process-wide cache over one Preferences DataStore file. Most getters keep an in-memory copy and
 * fall back to the stored value only while that copy still holds its sentinel ("" for strings, -1
 * for coordinates, null for the left flag).
 */
object DataStoreBook {

    /**
     * 搜索历史关键字
     */
    object SearchHistoryKey : Function0<Preferences.Key<String>> {
        /**
         * The name string is the stored identity. Renaming it leaves values already saved under
         * the old name unreachable.
         */
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_SEARCH_HISTORY_KEY")
    }
    /**
     * Builds its own lazy key from SearchHistoryKey instead of using the outer searchHistoryKey.
     * Both come from the same name, so they address the same stored entry.
     */
    object SearchHistoryKeyLoader {
        private val searchHistoryKey by lazy(SearchHistoryKey)

        suspend operator fun invoke(): String {
            val key = searchHistoryKey
            // Takes one emission of the store and passes "" as the default, so the call suspends
            // for a single read and then completes.
            return StringPreferenceFlow(dataStore.data, key, "").first()
        }
    }

    /**
     * 阅读引导页
     */
    object ShowReaderGuideKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_SHOW_READER_GUIDE")
    }
    /**
     * Its result feeds getShowReaderGuide. An empty string there means the guide has not been
     * marked as shown yet.
     */
    object ShowReaderGuideLoader {
        private val readerGuideKey by lazy(ShowReaderGuideKey)

        suspend operator fun invoke(): String {
            val key = readerGuideKey
            return StringPreferenceFlow(dataStore.data, key, "").first()
        }
    }

    /**
     * 用户当前选择的影视源
     */
    object BookCitySelectFilmSourceIdKey : Function0<Preferences.Key<String>> {
        override fun invoke(): Preferences.Key<String> = stringPreferencesKey("KEY_BOOK_CITY_SELECT_FILM_SOURCE_ID")
    }
    /**
     * The result is cached by getBookCitySelectFilmSourceId. A stored "" looks the same as "never
     * loaded", so that case reloads on every call.
     */
    object BookCitySelectFilmSourceIdLoader {
        private val bookCitySelectFilmSourceIdKey by lazy(BookCitySelectFilmSourceIdKey)

        suspend operator fun invoke(): String {
            val key = bookCitySelectFilmSourceIdKey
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
         * A bare name rather than a Preferences.Key. Call sites append a suffix to it and build
         * the key themselves, giving one entry per suffix.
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
        /**
         * Used as bookCityKeyPrefix for the per-token, per-source select-time entries, not for a
         * single stored value.
         */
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

        /**
         * false is passed as the default, so a store without this entry yields false here.
         */
        suspend operator fun invoke(): Boolean {
            val key = webBookAndLocalBookLocationLeftKey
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

        /**
         * -1 is passed as the default, the same value the outer object uses as its "not loaded"
         * sentinel. So an absent entry is loaded again on the next getter call.
         */
        suspend operator fun invoke(): Int {
            val key = bookLocationXKey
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
            return IntPreferenceFlow(dataStore.data, key, -1).first()
        }
    }



    /**
     * A class rather than an object, so each call in getBookStoreVersion creates an instance and
     * then invokes it. It reads through the outer private bookStoreVersionKey.
     */
    class BookStoreVersionLoader {
        suspend operator fun invoke(): String {
            return StringPreferenceFlow(dataStore.data, bookStoreVersionKey, "").first()
        }
    }

    class LastUpdateTimeLoader {
        suspend operator fun invoke(): String {
            return StringPreferenceFlow(dataStore.data, lastUpdateTimeKey, "").first()
        }
    }

    val filmSourceVersionKey by lazy {
        FilmSourceVersionKey()
    }

    init {
        // The lambda reads dataStore only when a listener fires, so dataStore being initialized
        // further down in declaration order does not matter here. Only the store is passed to
        // clear; the cached fields of this object keep their values.
        EnvironmentManager.listeners().add { clear(dataStore) }
    }

    private const val BOOK_CITY_SELECT_SOURCE_ID = "KEY_BOOK_CITY_SELECT_SOURCE_ID"
    /**
     * Declared once at object level, so every access goes through one delegate for the file named
     * "DataStoreBook".
     */
    private val Context.preferences: DataStore<Preferences> by preferencesDataStore(name = "DataStoreBook")

    /**
     * Evaluated once when the object is first touched, so AppHolder.application must already be set by
     * then.
     */
    internal val dataStore = AppHolder.application.applicationContext.preferences

    internal val searchHistoryKey by lazy {
        SearchHistoryKey()
    }

    /**
     * Holds "" until first loaded; setSearchHistoryKey updates it together with the store.
     */
    internal var searchHistory = ""
    private val searchModelTabIndexKey by lazy {
        SearchModelTabIndexKey()
    }

    internal val searchSourceTabIndexKey by lazy {
        SearchSourceTabIndexKey()
    }

    private val webAndLocalLocationXEnabledKey by lazy {
        WebAndLocalLocationXEnabledKey()
    }

    private val fixBookStore122Key by lazy {
        FixBookStore122Key()
    }

    private val bookLocationXKey by lazy {
        WebAndLocalLocationXPositionKey()
    }
    /**
     * Sentinel -1 means "not loaded yet". getWebBookAndLocalBookLocationX refills it from the
     * store while it stays -1.
     */
    private var webBookAndLocalBookLocationX = -1
    private val bookLocationYKey by lazy {
        WebAndLocalLocationYPositionKey()
    }
    private var webBookAndLocalBookLocationY = -1
    private val webBookAndLocalBookLocationLeftKey by lazy {
        WebAndLocalLocationLeftEnabledKey()
    }


    /**
     * null means "not loaded yet". After the first getter call it holds the stored or default
     * Boolean.
     */
    private var webBookAndLocalBookLocationLeft: Boolean? = null
    private val readerGuideKey by lazy {
        ShowReaderGuideKey()
    }
    /**
     * Set only by getShowReaderGuide. setReaderGuide writes the store but not this field.
     */
    private var readerGuide = ""
    /**
     * Holds "KEY_LAST_UPDATE_SOURCE_TIME" as the base of the select-time key names.
     */
    private val bookCityKeyPrefix by lazy {
        LastUpdateSourceTimeKeyName()
    }

    private val lastUpdateTimeKey by lazy {
        BookStoreLastUpdateTimeKey()
    }
    private var lastUpdateTime = ""

    private val bookStoreVersionKey by lazy {
        BookStoreVersionKey()
    }
    private var bookStoreVersion = ""
    private val bookCitySelectFilmSourceIdKey by lazy {
        BookCitySelectFilmSourceIdKey()
    }
    private var bookCitySelectFilmSourceId = ""
    internal val bookCityFirstPageFilmsKeyName by lazy {
        BookCityFirstPageFilmsKeyName()
    }
    internal val bookCityBooksKeyPrefix by lazy {
        BookCityFirstPageBooksKeyName()
    }
    private val audioBookCurrentProgressKeyName by lazy {
        AudioBookCurrentProgressKeyName()
    }

    fun getDataStore(): DataStore<Preferences> = dataStore

    fun getFixBookStoreFlagKey(): Preferences.Key<Boolean> = fixBookStore122Key

    fun getSearchModeTabIndexKey(): Preferences.Key<Int> = searchModelTabIndexKey

    /**
     * Not cached; every call reads the store. For bookStoreType 2 the key name is
     * "KEY_BOOK_CITY_SELECT_SOURCE_ID_2".
     */
    suspend fun getBookCitySelectSourceId(bookStoreType: Int): String {
        return withContext(Dispatchers.IO) {
            StringPreferenceFlow(
                dataStore.data,
                stringPreferencesKey("${BOOK_CITY_SELECT_SOURCE_ID}_${bookStoreType}"),
                ""
            ).first()
        }
    }

    suspend fun setBookCityBooks(type: String, books: List<SearchBook>) {
        // Returns without writing when the list is empty or StringUtils.isNotEmpty rejects type.
        // An earlier saved list under that key therefore stays in place.
        if (books.isEmpty() || !StringUtils.isNotEmpty(type)) return
        withContext(Dispatchers.IO) {
            // The type is appended with no separator, e.g. type "x" gives
            // "KEY_BOOK_CITY_FIRST_PAGE_BOOKSx". The list is written through the putList
            // extension.
            stringPreferencesKey(bookCityBooksKeyPrefix + type).putList(books, dataStore)
        }
    }


    suspend fun setBookCitySelectTime(
        token: String,
        sourceId: Int,
        time: Long
    ) {
        // Key name is prefix, token, sourceId and channel joined directly, e.g. token "t",
        // sourceId 3, channel "c" give "KEY_LAST_UPDATE_SOURCE_TIMEt3c". getBookCitySelectTime
        // must build the identical string.
        put(
            time,
            dataStore,
            longPreferencesKey(
                "${bookCityKeyPrefix}${token}${sourceId}${AppChannel.getChannel()}"
            )
        )
    }

    /**
     * Reads the store only while the cached id is empty; otherwise it returns the in-memory copy.
     */
    suspend fun getBookCitySelectFilmSourceId(): String {
        if (bookCitySelectFilmSourceId.isEmpty()) {
            bookCitySelectFilmSourceId = withContext(Dispatchers.IO) {
                BookCitySelectFilmSourceIdLoader()
            }
        }
        return bookCitySelectFilmSourceId
    }

    suspend fun getBookStoreVersion(): String {
        if (bookStoreVersion.isEmpty()) {
            bookStoreVersion = withContext(Dispatchers.IO) {
                BookStoreVersionLoader()()
            }
        }
        // When both the cache and the store are empty, a fixed fallback string is kept in memory
        // only. It is not written to the store, but later calls stop reading it.
        if (bookStoreVersion.isEmpty()) {
            bookStoreVersion = "20220330"
        }
        return bookStoreVersion
    }

    suspend fun getBookCitySelectTime(sourceId: Int, token: String): Long {
        return withContext(Dispatchers.IO) {
            // The parameters arrive as (sourceId, token), but the string order is token then
            // sourceId, matching setBookCitySelectTime. Not cached; each call reads fresh.
            LastUpdateTimeFetcher(longPreferencesKey(
                "${bookCityKeyPrefix}${token}${sourceId}${AppChannel.getChannel()}"
            ))()
        }
    }

    suspend fun getLastUpdateTime(): String {
        if (lastUpdateTime.isEmpty()) {
            lastUpdateTime = withContext(Dispatchers.IO) {
                LastUpdateTimeLoader()()
            }
        }
        return lastUpdateTime
    }

    suspend fun getSearchHistoryKey(): String {
        if (searchHistory.isEmpty()) {
            searchHistory = withContext(Dispatchers.IO) {
                SearchHistoryKeyLoader()
            }
        }
        return searchHistory
    }

    suspend fun getShowReaderGuide(): String {
        if (readerGuide.isEmpty()) {
            readerGuide = withContext(Dispatchers.IO) {
                ShowReaderGuideLoader()
            }
        }
        return readerGuide
    }

    suspend fun getWebBookAndLocalBookLocationLeft(): Boolean {
        if (webBookAndLocalBookLocationLeft == null) {
            webBookAndLocalBookLocationLeft = withContext(Dispatchers.IO) {
                WebAndLocalLocationLeftEnabledLoader()
            }
        }
        // The loader returns a non-null Boolean, so after the first load the field itself is
        // returned.
        return webBookAndLocalBookLocationLeft ?: true
    }

    suspend fun getWebBookAndLocalBookLocationX(): Int {
        // A stored -1 cannot be told apart from "not loaded", so that value triggers a store read
        // on each call.
        if (webBookAndLocalBookLocationX == -1) {
            webBookAndLocalBookLocationX = withContext(Dispatchers.IO) {
                WebAndLocalLocationXPositionLoader()
            }
        }
        return webBookAndLocalBookLocationX
    }

    suspend fun getWebBookAndLocalBookLocationY(): Int {
        if (webBookAndLocalBookLocationY == -1) {
            webBookAndLocalBookLocationY = withContext(Dispatchers.IO) {
                WebAndLocalLocationYPositionLoader()
            }
        }
        return webBookAndLocalBookLocationY
    }

    suspend fun isShowReaderGuide(): Boolean {
        // True while the stored guide value is still "", i.e. until setReaderGuide has written
        // "1".
        return StringUtils.isEqual(getShowReaderGuide(), "")
    }

    suspend fun setBookCitySelectFilmSourceId(filmSourceId: String) {
        // getBookCitySelectFilmSourceId may load from the store first, so the comparison is
        // against the persisted value, not only the cache.
        if (StringUtils.isEqual(
                filmSourceId,
                getBookCitySelectFilmSourceId()
            )
        ) return
        bookCitySelectFilmSourceId = filmSourceId
        put(filmSourceId, dataStore, bookCitySelectFilmSourceIdKey)
    }

    suspend fun setBookCitySelectSourceId(
        bookStoreType: Int,
        sourceId: String
    ) {
        // The comparison reads the store directly, since this per-type id has no in-memory copy.
        if (StringUtils.isEqual(sourceId, getBookCitySelectSourceId(bookStoreType))) return
        put(
            sourceId,
            dataStore,
            stringPreferencesKey("${BOOK_CITY_SELECT_SOURCE_ID}_$bookStoreType")
        )
    }

    suspend fun setBookStoreVersion(bookStoreVersion: String) {
        // Example: the current value is "A" and "B" is passed, so the field and store both become
        // "B". Passing "" when the current value is "A" writes "" to the store, and the check
        // below then puts the fallback back into the field.
        if (!StringUtils.isEqual(bookStoreVersion, getBookStoreVersion())) {
            this.bookStoreVersion = bookStoreVersion
            put(bookStoreVersion, dataStore, bookStoreVersionKey)
        }
        if (this.bookStoreVersion.isEmpty()) {
            this.bookStoreVersion = "20220330"
        }
    }

    /** Whether the one-time web shelf cleanup (fix 122) has run. */
    suspend fun isFix122Done(): Boolean = withContext(Dispatchers.IO) { FixBookStoreFlagFetcher()() }

    /**
     * Writes unconditionally; there is no cached copy to compare against.
     */
    suspend fun setFix122Done(done: Boolean) {
        put(done, dataStore, fixBookStore122Key)
    }

    private val showBookInstructionsKey by lazy { booleanPreferencesKey("KEY_SHOW_BOOK_INSTRUCTIONS") }

    /** Whether the shelf still shows the usage-instructions entry (ShowBookInstructions reads it). */
    fun showBookInstructionsKey(): Preferences.Key<Boolean> = showBookInstructionsKey

    /** Set false once the user deletes the instructions entry, so it is not added back. */
    suspend fun setShowInstructions(show: Boolean) {
        put(show, dataStore, showBookInstructionsKey)
    }

    suspend fun setLastUpdateTime(lastUpdateTime: String) {
        // getLastUpdateTime loads the stored value first when the cache is empty, so an unchanged
        // value causes no write.
        if (!StringUtils.isEqual(lastUpdateTime, getLastUpdateTime())) {
            this.lastUpdateTime = lastUpdateTime
            put(lastUpdateTime, dataStore, lastUpdateTimeKey)
        }
    }

    suspend fun setReaderGuide() {
        // Only the store gets "1". readerGuide stays empty, so the next getShowReaderGuide reloads
        // from the store and then sees "1".
        if (!StringUtils.isEqual("1", getShowReaderGuide())) {
            put("1", dataStore, readerGuideKey)
        }
    }

    suspend fun setSearchHistoryKey(searchWords: String) {
        // Compared with ==, unlike the other setters that go through StringUtils.isEqual.
        if (searchWords == getSearchHistoryKey()) return
        searchHistory = searchWords
        put(searchWords, dataStore, searchHistoryKey)
    }

    suspend fun setWebBookAndLocalBookLocationLeft(webBookAndLocalBookLocationLeft: Boolean) {
        // The getter loads the stored flag first, so the first call on a fresh store compares
        // against the false default.
        if (webBookAndLocalBookLocationLeft == getWebBookAndLocalBookLocationLeft()) return
        this.webBookAndLocalBookLocationLeft = webBookAndLocalBookLocationLeft
        put(
            webBookAndLocalBookLocationLeft,
            dataStore,
            webBookAndLocalBookLocationLeftKey
        )
    }

    suspend fun setWebBookAndLocalBookLocationX(
        webBookAndLocalBookLocationX: Int
    ) {
        // Writing -1 is possible when the cache holds another value, and that write resets the
        // field to the "not loaded" sentinel.
        if (webBookAndLocalBookLocationX == getWebBookAndLocalBookLocationX()) return
        this.webBookAndLocalBookLocationX = webBookAndLocalBookLocationX
        put(webBookAndLocalBookLocationX, dataStore, bookLocationXKey)
    }

    suspend fun setWebBookAndLocalBookLocationY(webBookAndLocalBookLocationY: Int) {
        // Same flow as the x setter: compare with the loaded value, then update the field before
        // writing the store.
        if (webBookAndLocalBookLocationY == getWebBookAndLocalBookLocationY()) return
        this.webBookAndLocalBookLocationY = webBookAndLocalBookLocationY
        put(webBookAndLocalBookLocationY, dataStore, bookLocationYKey)
    }
}
