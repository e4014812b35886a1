package com.frame.book.page.city

import android.app.Application
import android.os.Looper
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.miExploreKinds
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
 * The book city's text tab (job 18) through its view model: the selected source is the enabled
 * text source, its explore rules give the category tabs, and the first category lists its books.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookCityTabTest {

    private fun waitUntil(check: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(10)
        }
    }

    /** Runs [block] off the main thread while the main looper keeps running, and returns its result. */
    private fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val task = CoroutineScope(Dispatchers.IO).async(block = block)
        waitUntil { task.isCompleted }
        return runBlocking { task.await() }
    }

    @Test
    fun textTabListsTheFirstCategoryOfTheSelectedSource() {
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
        val site = BookSite.htmlSource(BookSite.start())
        appDb.bookSourceDao.insert(site)
        val model = TabBookViewModel()
        await { model.TabBookSourceInitializer() }
        waitUntil { model.sourceLiveData.value != null }
        val source = model.sourceLiveData.value!!
        assertEquals(site.bookSourceMainId, source.bookSourceMainId)

        val kinds = source.miExploreKinds
        assertEquals(listOf("排行"), kinds.single().map { it.title })
        val pages = await {
            val scope = this
            flow<List<SearchBook>> { TabBookFirstBookListFlow(source, kinds[0][0].url!!, scope) }.toList()
        }
        assertEquals(listOf("青石巷", "雾中灯塔", "星河渡口"), pages.last().map { it.name })
    }
}
