/*
 * Checks the service's conversion of source text and files, and its import. A file holding a
 * one-element array yields exactly one source, and the bare object also yields one. Text that is
 * not JSON yields an empty list. The converted source is then imported, and its row, looked up by
 * miBookSourceUrl, must be marked as an import.
 */
package com.frame.fengshen

import android.app.Application
import app.AppHolder
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.frame.plank.router.fengshen.IFengShenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import java.io.File

/**
 * Importing sources from a file: the book-source service turns a source file (one object
 * or an array) into sources and imports one as the user's own import; other text gives none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceImportTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
        AppHolder.setup(app, false)
    }

    @After
    fun tearDown() {
        freshState()
    }

    @Test
    fun sourceFileIsConvertedAndImported() {
        val service = RouteRequest("/fengshen/fengshen_service").navigate(null, null) as IFengShenService
        val json = BookSite.htmlSourceJson()
        val file = File(app.cacheDir, "sources.json").apply { writeText("[$json]") }
        val source = service.convertBookSource(file).single()
        // After conversion miBookSourceUrl equals bookSourceUrl, and the lookup below uses it as
        // the key.
        assertEquals(source.bookSourceUrl, source.miBookSourceUrl)
        assertEquals(1, service.convertBookSource(json).size)
        assertTrue(service.convertBookSource("not json").isEmpty())

        service.importBookSource(source)
        // A missing row makes the condition false, as does a row that is not marked as an import.
        idle {
            runBlocking { withContext(Dispatchers.IO) { appDb.bookSourceDao.getBookSource(source.miBookSourceUrl) } }
                ?.isImportBuildFromType() == true
        }
    }
}
