package com.frame.plank.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.AppHolder
import text.StringUtils
import app.util.AppChannel
import com.frame.plank.http.env.EnvironmentManager
import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Process-wide cache over one Preferences DataStore file. Most getters keep an in-memory copy and
 * fall back to the stored value only while that copy still holds its sentinel ("" for strings, -1
 * for coordinates, null for the left flag).
 */
object DataStoreBook {
    val filmSourceVersionKey by lazy {
        FilmSourceVersionKey()
    }

    /**
     * Any environment listener fires a full clear of the stored preferences. The in-memory copies
     * are not reset here, so getters keep returning their last cached values until the process
     * restarts.
     */
    init {
        EnvironmentManager.listeners().add { dataStore.clear() }
    }

    private const val BOOK_CITY_SELECT_SOURCE_ID = "KEY_BOOK_CITY_SELECT_SOURCE_ID"
    private val Context.preferences: DataStore<Preferences> by preferencesDataStore(name = "DataStoreBook")

    /**
     * Evaluated once when the object is first touched, so AppHolder.application must already be set by
     * then.
     */
    internal val dataStore = AppHolder.application.applicationContext.preferences

    private val searchHistoryKey by lazy {
        SearchHistoryKey()
    }

    private var searchHistory = ""
    private val searchModelTabIndexKey by lazy {
        SearchModelTabIndexKey()
    }

    private val searchSourceTabIndexKey by lazy {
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
    private var webBookAndLocalBookLocationX = -1
    private val bookLocationYKey by lazy {
        WebAndLocalLocationYPositionKey()
    }
    private var webBookAndLocalBookLocationY = -1
    private val webBookAndLocalBookLocationLeftKey by lazy {
        WebAndLocalLocationLeftEnabledKey()
    }


    private var webBookAndLocalBookLocationLeft: Boolean? = null
    private val readerGuideKey by lazy {
        ShowReaderGuideKey()
    }
    private var readerGuide = ""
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
    private val bookCityFirstPageFilmsKeyName by lazy {
        BookCityFirstPageFilmsKeyName()
    }
    private val bookCityBooksKeyPrefix by lazy {
        BookCityFirstPageBooksKeyName()
    }
    private val audioBookCurrentProgressKeyName by lazy {
        AudioBookCurrentProgressKeyName()
    }

    /**
     * Keyed per store type, e.g. type 2 reads "KEY_BOOK_CITY_SELECT_SOURCE_ID_2". It has no
     * in-memory cache, so every call reads the store.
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
        // Empty lists and blank types are dropped, so an earlier saved list is never overwritten
        // with nothing.
        if (books.isEmpty() || !StringUtils.isNotEmpty(type)) return
        withContext(Dispatchers.IO) {
            stringPreferencesKey(bookCityBooksKeyPrefix + type).putList(books, dataStore)
        }
    }


    /**
     * The key joins prefix, token, sourceId and channel with no separator, so different
     * token/sourceId pairs can produce the same key. The getter must build the key in the same
     * order.
     */
    suspend fun setBookCitySelectTime(
        token: String,
        sourceId: Int,
        time: Long
    ) {
        put(
            time,
            dataStore,
            longPreferencesKey(
                "${bookCityKeyPrefix}${token}${sourceId}${AppChannel.getChannel()}"
            )
        )
    }

    suspend fun getBookCitySelectFilmSourceId(): String {
        // An empty string doubles as "not loaded", so a stored empty value is read again from disk
        // on every call.
        if (bookCitySelectFilmSourceId.isEmpty()) {
            bookCitySelectFilmSourceId = withContext(Dispatchers.IO) {
                bookCitySelectFilmSourceIdKey.get()
            }
        }
        return bookCitySelectFilmSourceId
    }

    suspend fun getBookStoreVersion(): String {
        if (bookStoreVersion.isEmpty()) {
            bookStoreVersion = withContext(Dispatchers.IO) {
                bookStoreVersionKey.get()
            }
        }
        // Falls back to "20220330" when nothing is stored. The default is only kept in memory and
        // is never written.
        if (bookStoreVersion.isEmpty()) {
            bookStoreVersion = "20220330"
        }
        return bookStoreVersion
    }

    suspend fun getBookCitySelectTime(sourceId: Int, token: String): Long {
        return withContext(Dispatchers.IO) {
            longPreferencesKey(
                "${bookCityKeyPrefix}${token}${sourceId}${AppChannel.getChannel()}"
            ).get(dataStore)
        }
    }

    suspend fun getLastUpdateTime(): String {
        if (lastUpdateTime.isEmpty()) {
            lastUpdateTime = withContext(Dispatchers.IO) {
                lastUpdateTimeKey.get()
            }
        }
        return lastUpdateTime
    }

    suspend fun getSearchHistoryKey(): String {
        if (searchHistory.isEmpty()) {
            searchHistory = withContext(Dispatchers.IO) {
                searchHistoryKey.get()
            }
        }
        return searchHistory
    }

    suspend fun getShowReaderGuide(): String {
        if (readerGuide.isEmpty()) {
            readerGuide = withContext(Dispatchers.IO) {
                readerGuideKey.get()
            }
        }
        return readerGuide
    }

    suspend fun getWebBookAndLocalBookLocationLeft(): Boolean {
        if (webBookAndLocalBookLocationLeft == null) {
            webBookAndLocalBookLocationLeft = withContext(Dispatchers.IO) {
                webBookAndLocalBookLocationLeftKey.get()
            }
        }
        // When nothing has been loaded yet, the left position counts as true.
        return webBookAndLocalBookLocationLeft ?: true
    }

    suspend fun getWebBookAndLocalBookLocationX(): Int {
        // -1 means "not loaded". A stored -1 is therefore fetched again each time.
        if (webBookAndLocalBookLocationX == -1) {
            webBookAndLocalBookLocationX = withContext(Dispatchers.IO) {
                bookLocationXKey.get()
            }
        }
        return webBookAndLocalBookLocationX
    }

    suspend fun getWebBookAndLocalBookLocationY(): Int {
        if (webBookAndLocalBookLocationY == -1) {
            webBookAndLocalBookLocationY = withContext(Dispatchers.IO) {
                bookLocationYKey.get()
            }
        }
        return webBookAndLocalBookLocationY
    }

    suspend fun isShowReaderGuide(): Boolean {
        // The guide shows only while no value has been stored. setReaderGuide stores "1", which
        // turns it off for good.
        return StringUtils.isEqual(getShowReaderGuide(), "")
    }

    /**
     * Comparing against the current value first skips writes that would change nothing. The cache
     * is updated before the put, so readers in this process see the new value right away.
     */
    suspend fun setBookCitySelectFilmSourceId(filmSourceId: String) {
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
        // Reads the stored value first, so even a call with the same value costs one disk read.
        if (StringUtils.isEqual(sourceId, getBookCitySelectSourceId(bookStoreType))) return
        put(
            sourceId,
            dataStore,
            stringPreferencesKey("${BOOK_CITY_SELECT_SOURCE_ID}_$bookStoreType")
        )
    }

    suspend fun setBookStoreVersion(bookStoreVersion: String) {
        // The comparison uses getBookStoreVersion, which may return the "20220330" default.
        // Passing that exact string is then treated as no change and nothing is stored.
        if (!StringUtils.isEqual(bookStoreVersion, getBookStoreVersion())) {
            this.bookStoreVersion = bookStoreVersion
            put(bookStoreVersion, dataStore, bookStoreVersionKey)
        }
        // An empty argument is written to storage, but the in-memory copy is restored to the
        // default.
        if (this.bookStoreVersion.isEmpty()) {
            this.bookStoreVersion = "20220330"
        }
    }

    suspend fun setLastUpdateTime(lastUpdateTime: String) {
        if (!StringUtils.isEqual(lastUpdateTime, getLastUpdateTime())) {
            this.lastUpdateTime = lastUpdateTime
            put(lastUpdateTime, dataStore, lastUpdateTimeKey)
        }
    }

    suspend fun setReaderGuide() {
        // Only the in-memory copy is checked here. The cached readerGuide is not updated after the
        // write, so it may stay "" until it is reloaded.
        if (!StringUtils.isEqual("1", getShowReaderGuide())) {
            put("1", dataStore, readerGuideKey)
        }
    }

    suspend fun setSearchHistoryKey(searchWords: String) {
        // Plain equality is used here instead of StringUtils.equal. The store is written only when
        // the words differ from what is cached or stored.
        if (searchWords == getSearchHistoryKey()) return
        searchHistory = searchWords
        put(searchWords, dataStore, searchHistoryKey)
    }

    suspend fun setWebBookAndLocalBookLocationLeft(webBookAndLocalBookLocationLeft: Boolean) {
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
        if (webBookAndLocalBookLocationX == getWebBookAndLocalBookLocationX()) return
        this.webBookAndLocalBookLocationX = webBookAndLocalBookLocationX
        put(webBookAndLocalBookLocationX, dataStore, bookLocationXKey)
    }

    suspend fun setWebBookAndLocalBookLocationY(webBookAndLocalBookLocationY: Int) {
        if (webBookAndLocalBookLocationY == getWebBookAndLocalBookLocationY()) return
        this.webBookAndLocalBookLocationY = webBookAndLocalBookLocationY
        put(webBookAndLocalBookLocationY, dataStore, bookLocationYKey)
    }
}
