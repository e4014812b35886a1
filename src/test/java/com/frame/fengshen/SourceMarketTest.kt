package com.frame.fengshen

import android.app.Application
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationHot
import com.frame.plank.datastore.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.FengShenData
import stub.server.FengShenRoutes
import stub.server.StubServer

/**
 * Job 51, the source market: the hot list shows the shared sources of the server, and importing
 * the page takes the free ones (member-only ones wait for a membership).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceMarketTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun hotListShowsSharedSourcesAndImportsTheFreeOnes() {
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        fun market(id: String, name: String, fee: String) = mutableMapOf<String, Any?>(
            "id" to id, "book_source_name" to name, "book_source_url" to "https://$id.example",
            "source_type" to "0", "charge_type" to fee, "use_num" to "1", "create_date" to "2024-03-01 00:00:00"
        )
        FengShenData.marketSources += market("m1", "甲站", "0")
        FengShenData.marketSources += market("m2", "乙站", "1")
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"m1","bookSourceMainId":"m1","bookSourceName":"甲站","bookSourceUrl":"https://a.example"}""")
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"m2","bookSourceMainId":"m2","bookSourceName":"乙站","bookSourceUrl":"https://b.example"}""")

        val activity = openHosted(app, "/fengshen/fragment_source_application")
        var hot: FragmentSourceApplicationHot? = null
        idle {
            hot = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FragmentSourceApplicationHot>().firstOrNull()
            hot?.adapter?.isNotEmpty() == true
        }
        assertEquals(listOf("甲站", "乙站"), hot!!.adapter.data.map { (it as RecommendSourceBean).sourceName })

        // "导入本页" of the import button's sheet.
        hot!!.importCurrentPage()
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.countMMSourceId("m1") } == 1 }
        assertEquals(0, runBlocking(Dispatchers.IO) { appDb.bookSourceDao.countMMSourceId("m2") })
    }
}
