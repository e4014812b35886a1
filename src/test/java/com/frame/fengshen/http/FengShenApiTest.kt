/*
 * Tests FengShenApi against the stub server. It covers the source update check, source lookups by
 * id and by application code, syncing into the book source table, recommended books and the source
 * market list. setUp clears state, points ApiConfig at a fresh stub server and registers two
 * official sources: 1 with a February rule date and 2 with a January one. Each test then varies
 * what the device's book source table holds. Several tests stop the server midway to check that an
 * unreachable server gives false or null.
 */
package com.frame.fengshen.http

import com.frame.fengshen.freshState
import android.app.Application
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.plank.datastore.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.FengShenData
import stub.server.FengShenRoutes
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FengShenApiTest {

    @Before
    fun setUp() {
        freshState()
        AppHolder.application = RuntimeEnvironment.getApplication()
        ApiConfig.baseUrl = StubServer.start()
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"1","bookSourceMainId":"1","bookSourceName":"甲","bookSourceUrl":"https://a.example","ruleUpdateDate":"2024-02-01 00:00:00"}"""
        )
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"2","bookSourceMainId":"2","bookSourceName":"乙","bookSourceUrl":"https://b.example","ruleUpdateDate":"2024-01-01 00:00:00"}"""
        )
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    /**
     * Builds a device-side source that uses the same id for bookSourceMainId and mmSourceId, plus
     * a rule date. The tests use it to state which server source the device holds and at what
     * date.
     */
    private fun held(id: String, date: String) = BookSource(bookSourceMainId = id, mmSourceId = id, ruleUpdateDate = date)

    @Test
    fun updateCheckSplitsChangedAndNewSources() = runBlocking {
        // The device holds source 1 with an older rule date and not source 2.
        withContext(Dispatchers.IO) { appDb.bookSourceDao.insert(held("1", "2024-01-01 00:00:00")) }
        val data = FengShenApi.fetchUpdateData()
        // Source 1 is held with January while the server has February, so it counts as an update.
        // Source 2 is not held, so it counts as a create.
        assertEquals(listOf("1"), data.update.map { it.mmSourceId })
        assertEquals(listOf("2"), data.create.map { it.mmSourceId })
        // allUpdateBookSource lists the updates first, typed 0, then the creates, typed 1.
        assertEquals(listOf(0, 1), data.allUpdateBookSource().map { it.type })
        assertTrue(FengShenApi.checkBookSourceUpdate())

        // Once both are held at the server's dates nothing is left to update.
        withContext(Dispatchers.IO) { appDb.bookSourceDao.insert(held("1", "2024-02-01 00:00:00"), held("2", "2024-01-01 00:00:00")) }
        assertFalse(FengShenApi.checkBookSourceUpdate())

        // A server that cannot be reached means no update, not an error.
        StubServer.stop()
        assertFalse(FengShenApi.checkBookSourceUpdate())
    }

    @Test
    fun sourcesByIdAndApplicationCode() = runBlocking {
        // Looking up id "2" returns only that source. The unfiltered fetch returns both official
        // sources.
        assertEquals(listOf("乙"), FengShenApi.fetchBookSourcesById("2", null)!!.map { it.bookSourceName })
        assertEquals(2, FengShenApi.fetchBookSources(null).size)

        // Share code "abc" maps to a list holding official source 1.
        FengShenData.applications["abc"] = mutableListOf(FengShenData.officialSources[0])
        var message: String? = null
        assertEquals(listOf("1"), FengShenApi.getApplicationSources("abc") { message = it }!!.map { it.mmSourceId })
        // A code that resolves never calls the message callback.
        assertNull(message)
        // An unknown code gives no sources and passes the server's message on.
        assertNull(FengShenApi.getApplicationSources("zzz") { message = it })
        assertEquals("分享码不存在", message)
    }

    @Test
    fun syncReplacesChangedSourcesAndAddsNewOnes() = runBlocking {
        // Source 1 is held under its own row id with an older rule date; source 2 is not held.
        val local = held("1", "2024-01-01 00:00:00").copy(bookSourceMainId = "local-1", bookSourceName = "旧名")
        withContext(Dispatchers.IO) {
            // Every row is deleted first, so the table holds only this one source.
            appDb.bookSourceDao.delete(*appDb.bookSourceDao.getAll().toTypedArray())
            appDb.bookSourceDao.insert(local)
        }

        // The count is 2: source 1 is updated and source 2 is added.
        assertEquals(2, FengShenApi.syncBookSources())

        val sources = withContext(Dispatchers.IO) { appDb.bookSourceDao.getAll() }.associateBy { it.mmSourceId }
        assertEquals(2, sources.size)
        // The changed one keeps its row and takes the server's rules and date.
        assertEquals("local-1", sources.getValue("1").bookSourceMainId)
        assertEquals("甲", sources.getValue("1").bookSourceName)
        assertEquals("2024-02-01 00:00:00", sources.getValue("1").ruleUpdateDate)
        // The new one is added as a recommended source.
        assertTrue(sources.getValue("2").isRecommendBuildFromType())
        // Nothing is left to sync afterwards.
        assertEquals(0, FengShenApi.syncBookSources())
    }

    @Test
    fun recommendedBooksLeaveOutTheBookItself() = runBlocking {
        FengShenData.books += mutableMapOf<String, Any?>("name" to "甲书", "author" to "甲", "book_uuid" to "u1", "book_id" to "b1")
        FengShenData.books += mutableMapOf<String, Any?>("name" to "乙书", "author" to "乙", "book_uuid" to "u2", "book_id" to "b2")
        // Recommending for u1 leaves out its own book, and the lookup by book_id b2 likewise
        // leaves out 乙书.
        assertEquals(listOf("乙书"), FengShenApi.recommendBook("u1").awaitOrNull()!!.data!!.map { it.name })
        assertEquals(listOf("甲书"), FengShenApi.getRecommendBook("b2").awaitOrNull()!!.data!!.map { it.name })
    }

    @Test
    fun sourceMarketFiltersSortsAndPages() = runBlocking {
        // Builds a market row using the server's field names. The three rows differ in type,
        // charge type, use count and date.
        fun market(id: String, name: String, type: String, fee: String, uses: String, date: String) =
            mutableMapOf<String, Any?>(
                "id" to id, "book_source_name" to name, "source_type" to type, "charge_type" to fee,
                "use_num" to uses, "create_date" to date
            )
        FengShenData.marketSources += market("m1", "甲站", "0", "0", "5", "2024-03-01 00:00:00")
        FengShenData.marketSources += market("m2", "乙站", "0", "1", "9", "2024-01-01 00:00:00")
        FengShenData.marketSources += market("m3", "丙站", "1", "0", "7", "2024-02-01 00:00:00")

        // Type "0" excludes m3. Sorting by hotest puts m2, with 9 uses, before m1, with 5.
        val hot = FengShenApi.getSourceList("0", "hotest", "", "", 1, 5)!!
        assertEquals(listOf("m2", "m1"), hot.map { it.sourceId })
        // m2 has charge_type "1", and it reports true from isHuiYuanMianFei.
        assertTrue(hot[0].isHuiYuanMianFei())
        // Sorting by latest orders by create date, so m1 (March) comes before m2 (January).
        assertEquals(listOf("m1", "m2"), FengShenApi.getSourceList("0", "latest", "", "", 1, 5)!!.map { it.sourceId })
        // A charge filter of "0" keeps only m1, the free row of type 0.
        assertEquals(listOf("m1"), FengShenApi.getSourceList("0", "hotest", "0", "", 1, 5)!!.map { it.sourceId })
        // The keyword matches only m2's name.
        assertEquals(listOf("m2"), FengShenApi.getSourceList("0", "hotest", "", "乙", 1, 5)!!.map { it.sourceId })
        // Page 2 with a page size of 1 holds the second row in hot order, which is m1.
        assertEquals(listOf("m1"), FengShenApi.getSourceList("0", "hotest", "", "", 2, 1)!!.map { it.sourceId })
        // A server that cannot be reached gives no list.
        StubServer.stop()
        assertNull(FengShenApi.getSourceList("0", "hotest", "", "", 1, 5))
    }
}
