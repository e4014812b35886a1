package com.frame.fengshen

import android.app.Application
import app.AppHolder
import com.brivotor.frame.data.entities.BookSource
import com.frame.fengshen.fragment.dialog.HelpModifyCoroutine
import com.frame.fengshen.fragment.dialog.RecommendPayController
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.FragmentCommon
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
 * Job 57, asking for a fix of an official source: the request carries the source's id and rules
 * under the bean's names, and only a source the server holds is accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendSourceTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        FengShenData.officialSources += FengShenRoutes.source("""{"mmSourceId":"7","bookSourceName":"甲","bookSourceUrl":"https://a.example"}""")
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun helpModifyReachesTheServerOnlyForAnOfficialSource() {
        val fragment = hostedFragment(openHosted(app, "/fengshen/fragment_source_course")) as FragmentCommon
        var thanked = 0
        val official = BookSource(mmSourceId = "7", bookSourceName = "甲改", bookSourceUrl = "https://a.example", searchUrl = "https://a.example/s?q={{key}}")
        runBlocking { HelpModifyCoroutine(fragment, RecommendPayController(official)) { thanked++ }.execute() }
        assertEquals(1, thanked)
        val sent = FengShenData.fixRequests.single()
        assertEquals("7", sent["toSourceId"])
        assertEquals("甲改", sent["bookSourceName"])
        assertEquals("https://a.example/s?q={{key}}", sent["searchUrl"])

        // A source the server does not hold is refused: no thanks, nothing kept.
        runBlocking { HelpModifyCoroutine(fragment, RecommendPayController(official.copy(mmSourceId = "8"))) { thanked++ }.execute() }
        assertEquals(1, thanked)
        assertEquals(1, FengShenData.fixRequests.size)
    }
}
