/*
 * Hands the debug page a source through a cache file whose path travels in the Source extra, then
 * runs a search and checks the log lines the page lists. The file is written before the page opens
 * and must be gone once the list has an adapter. The log is read from the adapter's data list. The
 * test keeps that same list object and checks it again, so lines added during the search are seen.
 */
package com.frame.fengshen

import android.app.Application
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.R
import org.junit.Assert.assertFalse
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
 * Debugging a source: the debug route reads the source from the cache file the editor
 * hands it and logs each step of a search run against the book site.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceDebugTest {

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
    fun debugRouteLogsTheStepsOfASearch() {
        val file = File(app.cacheDir, "debug-source.cache")
        // The file holds the book site's HTML source as JSON; the page receives only its absolute
        // path.
        file.writeText(BookSite.htmlSourceJson())
        val activity = openHosted(app, "/fengshen/fragment_source_debug") { it.putString("Source", file.absolutePath) }
        val view = hostedFragment(activity).requireView()
        val list = view.findViewById<RecyclerView>(R.id.rvItems)
        idle { list.adapter != null }
        // The cache file is read once and removed.
        assertFalse(file.exists())

        // The search word is typed into etSearch before rbSearch starts the run.
        view.findViewById<EditText>(R.id.etSearch).setText("雾中")
        view.findViewById<android.view.View>(R.id.rbSearch).performClick()
        @Suppress("UNCHECKED_CAST")
        val lines = (list.adapter as MultiTypeAdapter<String>).data
        // The run is complete once a line ends with 正文页解析完成; a line containing 搜索 must also be
        // logged.
        idle { lines.any { it.endsWith("正文页解析完成") } }
        assertTrue(lines.any { it.contains("搜索") })
    }
}
