/*
 * Runs book search and search history through SearchViewModel, with no screen attached. The merge
 * test inserts two sources served by a local book site and collects resultFlow into a list. It
 * then waits until the search is idle and the first result carries both source ids. The history
 * test runs the model's save, read and clear calls on an IO coroutine through await, and polls
 * while that coroutine completes.
 */
package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * Book search over the enabled sources and the search history, through the
 * search screen's view model: one book found by two sources is one result with both sources; a
 * searched word goes first in the history, once, and clearing empties it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookSearchTest {

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1000, 50, check)

    /** Runs [block] off the main thread while the main looper keeps running, and returns its result. */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T {
        // The block runs on an IO coroutine. Once isCompleted is true, await returns the result at
        // once, or rethrows what the block threw.
        val task = CoroutineScope(Dispatchers.IO).async(block = block)
        waitUntil { task.isCompleted }
        return runBlocking { task.await() }
    }

    @Test
    fun searchMergesTheSourcesOfOneBook() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        val base = BookSite.start()
        val html = BookSite.htmlSource(base)
        val json = BookSite.jsonSource(base)
        appDb.bookSourceDao.insert(html, json)
        val model = SearchViewModel(app)
        val shown = arrayListOf<SearchBook>()
        // Each emission replaces the contents of shown, so shown always holds the latest full
        // result list.
        model.viewModelScope.launch { model.searchRepo.resultFlow.collect { shown.clear(); shown.addAll(it) } }
        model.searchRepo.startSearch("青石", emptyList(), SearchMode.Fuzzy)
        // The search marks itself started from a coroutine, so "not searching" may be read before it starts:
        // wait for the second source too (a search that never merges it runs out the wait and fails below).
        val sources = { (shown[0].bookSourceIdList + shown[0].bookSourceMainId).toSet() }
        // The condition needs results, a finished search and a second source all at once, because
        // the searching flag alone can read false before the search starts.
        waitUntil { shown.isNotEmpty() && !model.searchRepo.searchingFlow.value && sources().size > 1 }
        assertEquals(listOf("青石巷"), shown.map { it.name })
        assertEquals(setOf(html.bookSourceMainId, json.bookSourceMainId), sources())
    }

    @Test
    fun historyKeepsTheNewestWordFirstOnceAndClears() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        val model = SearchViewModel(app)
        // Saving 青石, then 雾中, then 青石 again moves 青石 back to the front without a second copy, so
        // the list is [青石, 雾中].
        val words = await {
            model.saveHistoryKeys("青石")
            model.saveHistoryKeys("雾中")
            model.saveHistoryKeys("青石")
            model.readHistoryKeys().list.toList()
        }
        assertEquals(listOf("青石", "雾中"), words)
        // The clear and the read run in one block, so the read sees the cleared history.
        assertEquals(emptyList<String>(), await { model.clearHistory(); model.readHistoryKeys().list.toList() })
    }
}
