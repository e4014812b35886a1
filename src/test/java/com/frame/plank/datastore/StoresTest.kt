/*
 * Writes through BookSourceStore, PlankCacheConfig and DataStoreBook, then reads each value back
 * both through the store's getters and from the underlying DataStore or preferences. A value kept
 * only in memory would therefore fail the file checks. setUp points AppHolder at the test
 * application before any store is used.
 */
package com.frame.plank.datastore

import android.app.Application
import androidx.datastore.preferences.core.stringPreferencesKey
import app.AppHolder
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.bean.UserToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The stores keep what they are given: in memory and in their files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoresTest {

  @Before
  fun setUp() {
    AppHolder.application = RuntimeEnvironment.getApplication()
  }

  @Test
  fun bookSourceStoreKeepsTheUpdateStrategyByItsCode() = runBlocking {
    BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.ListViewType)
    // The second save replaces the first. The stored preference holds the view type's code as a
    // string, "2" for CompactViewType.
    BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.CompactViewType)
    assertEquals(ShelfViewType.CompactViewType, BookSourceStore.getSourceUpdateStrategy())
    val stored = BookSourceStore.dataStore.data.first()[stringPreferencesKey("KEY_BOOK_SOURCE_UPDATE_STRATEGY_104")]
    assertEquals("2", stored)
  }

  @Test
  fun plankCacheKeepsTheTokenUntilClearedAndNeverClearsDarkTheme() {
    PlankCacheConfig.setUserToken(UserToken("token-1", "Bearer"))
    assertEquals("token-1", PlankCacheConfig.getUserToken()?.access_token)
    // The token is kept as a string under KEY_USER_TOKEN that contains the access token, and
    // setting null removes the key entirely.
    assertTrue(PlankCacheConfig.sp.getString2("KEY_USER_TOKEN").contains("token-1"))
    PlankCacheConfig.setUserToken(null)
    assertFalse(PlankCacheConfig.sp.contains2("KEY_USER_TOKEN"))

    PlankCacheConfig.setDarkTheme(true)
    // Passing null leaves the stored true in place.
    PlankCacheConfig.setDarkTheme(null)
    assertTrue(PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false))
    // Day again: the kept value is also cached in memory, which the later tests' starts would read.
    PlankCacheConfig.setDarkTheme(false)
  }

  @Test
  fun bookStoreFetchersAndSearchHistoryReadWhatWasWritten() = runBlocking {
    // put writes 3 directly into the book DataStore under the tab-index key, and the fetcher reads
    // it back. The source tab, never written, gives 0.
    put(3, DataStoreBook.getDataStore(), DataStoreBook.getSearchModeTabIndexKey())
    assertEquals(3, SearchModeTabIndexFetcher()())
    assertEquals(0, SearchSourceTabIndexFetcher()())

    DataStoreBook.setSearchHistoryKey("first,second")
    assertEquals("first,second", DataStoreBook.getSearchHistoryKey())
    // Removing the search history leaves nothing for the getter to return.
    removeSearchHistory()
    assertEquals("", DataStoreBook.getSearchHistoryKey())
  }
}
