/*
 * Opens the WiFi transfer page through the bind-fragment host and talks to the HTTP server it
 * starts on port 8990 with OkHttp from the test thread. The page shows its address, the root path
 * serves an HTML page that posts to /uploadFile, and uploads go in as multipart forms whose query
 * carries the file name and byte size. A book upload is checked against LocalBookFiles and the
 * file list endpoint, a repeated name and a non-book type are refused with their codes, and a font
 * upload lands in the app's diyfont folder. tearDown stops the server so the next test can bind
 * the same port again.
 */
package com.frame.book.page.localstore.transfer

import android.app.Application
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.frame.book.page.localstore.LocalBookFiles
import com.frame.plank.widget.ui.ActivityCommonBind
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The WiFi transfer page, opened as the local-books page opens it, serves the browser page and
 * takes a book and a font that a browser on this machine sends to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiTransferTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The 20-second read timeout leaves room for the server to write the upload before it answers.
     */
    private val client = OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build()
    private var activity: ActivityCommonBind? = null

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // Sets up a WiFi connection first, so the page has a network to serve on.
        testutil.connectWifi()
    }

    @After
    fun tearDown() {
        server.HttpServerHolder.stop()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * Posts bytes as the multipart part "file" and returns the JSON reply. For the book text
     * below, 7 Chinese characters of 3 bytes plus a space and a newline make size=23 in the query.
     */
    private fun upload(path: String, name: String, bytes: ByteArray): JSONObject {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("application/octet-stream".toMediaType()))
            .build()
        val request = Request.Builder().url("http://127.0.0.1:8990$path?name=$name&size=${bytes.size}").post(body).build()
        return client.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun browserSendsABookAndAFont() {
        // The host fragment path names the transfer page; Int.MIN_VALUE goes in under KEY_EXTRA,
        // as the local-books page passes it.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentMeltaTro")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val page = activity!!.supportFragmentManager.fragments.filterIsInstance<FragmentMeltaTro>().single()
        // The address shown ends with the server's port, 8990.
        assertTrue(page.viewBinding.tvIpAddress.text.endsWith(":8990"))

        val html = client.newCall(Request.Builder().url("http://127.0.0.1:8990/").build()).execute().use { it.body!!.string() }
        assertTrue(html.contains("/uploadFile"))

        val text = "第一章 开始\n正文".toByteArray()
        // Code 200 means the book was stored; it can then be found by its file name with its bytes
        // unchanged.
        assertEquals(200, upload("/uploadFile", "wifi-book.txt", text).getInt("code"))
        val book = LocalBookFiles.findBookByName("wifi-book.txt")
        assertNotNull(book)
        assertTrue(File(book!!.path).readBytes().contentEquals(text))
        val list = client.newCall(Request.Builder().url("http://127.0.0.1:8990/getFileList").build()).execute()
            .use { JSONObject(it.body!!.string()) }
        // The file list's first entry is the book just sent.
        assertEquals("wifi-book.txt", list.getJSONArray("data").getJSONObject(0).getString("name"))
        // The same name again is refused before anything is written.
        assertEquals(500, upload("/uploadFile", "wifi-book.txt", text).getInt("code"))
        // A .png name is refused with 400 even though its bytes are the same text.
        assertEquals(400, upload("/uploadFile", "picture.png", text).getInt("code"))

        // 3000 bytes counting up and wrapping every 256, so any change to the stored copy shows in
        // contentEquals.
        val font = ByteArray(3000) { it.toByte() }
        assertEquals(200, upload("/uploadFont", "MyFont.ttf", font).getInt("code"))
        assertTrue(File(app.getExternalFilesDir(null), "diyfont/MyFont.ttf").readBytes().contentEquals(font))
    }
}
