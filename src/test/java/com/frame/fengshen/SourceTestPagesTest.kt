/*
 * Runs the book and film source test pages through a real HTTP exchange with the in-app server.
 * runPage opens a page by its route and fetches the page's root to confirm that it links the
 * source endpoint. It then posts the source JSON with a search key and waits until the page's log
 * list shows the expected last step. request does the HTTP work on a worker thread, so the main
 * looper can keep running while the app answers.
 */
package com.frame.fengshen

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.HttpServerHolder
import stub.booksite.BookSite
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Testing a source from a computer: the test pages serve their web page on the in-app
 * HTTP server, and a source posted to it with a search word is run against the book site, each
 * step logged on the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceTestPagesTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
        AppHolder.setup(app, false)
        // The phone is on WiFi.
        testutil.connectWifi()
    }

    /** Sends [body] to the page's server off the main thread, which keeps running meanwhile. */
    private fun request(url: String, body: String? = null): String {
        // Each call gets its own single-thread executor. The test thread idles until the future is
        // done, so the get that follows never blocks.
        val call: Future<String> = Executors.newSingleThreadExecutor().submit<String> {
            val http = URL(url).openConnection() as HttpURLConnection
            if (body != null) {
                http.requestMethod = "POST"
                http.doOutput = true
                http.setRequestProperty("Content-Type", "text/plain")
                // The body is sent as URL-encoded UTF-8 bytes under a text/plain content type.
                http.outputStream.use { it.write(URLEncoder.encode(body, "UTF-8").toByteArray()) }
            }
            http.inputStream.bufferedReader().use { it.readText() }
        }
        idle { call.isDone }
        return call.get()
    }

    private fun runPage(path: String, port: Int, source: String, key: String, lastStep: String) {
        val activity = openHosted(app, path)
        val page = request("http://127.0.0.1:$port/")
        assertTrue(page.contains("/source?method="))
        // The search key goes in the query string and the source goes in the POST body. The page's
        // logged lines are what show that the search ran.
        request("http://127.0.0.1:$port/source?method=search&key=" + URLEncoder.encode(key, "UTF-8"), source)
        val list = hostedFragment(activity).requireView().findViewById<RecyclerView>(R.id.rvItems)
        @Suppress("UNCHECKED_CAST")
        val lines = (list.adapter as MultiTypeAdapter<String>).data
        // Log lines are matched by their ending, so any text before the step name does not matter.
        idle { lines.any { it.endsWith(lastStep) } }
        // Stops the in-app HTTP server after the run, so a later test can start it again.
        HttpServerHolder.stop()
    }

    @After
    fun tearDown() {
        freshState()
    }

    @Test
    fun bookSourcePostedToTheBookPageRunsASearch() {
        // Each page uses its own port: 8992 for the book page and 8993 for the film page.
        runPage("/fengshen/fragment_book_source_test", 8992, BookSite.htmlSourceJson(), "雾中", "正文页解析完成")
    }

    @Test
    fun filmSourcePostedToTheFilmPageRunsASearch() {
        runPage("/fengshen/fragment_film_source_test", 8993, BookSite.filmSourceJson(), "山海", "播放地址解析完成")
    }
}
