/*
 * Drives the local-book import screens end to end under Robolectric, with the app's real routes,
 * activities and LitePal database. Each test opens the local books page through its route, builds
 * the started activity from the intent Robolectric recorded, waits for the fragment, then taps its
 * import entry to reach the import page the same way. The first test answers the document picker
 * with a file from the cache directory. The second registers a content provider that plays the
 * media store so the page's scan has files to list. Both tests share the application, the router
 * context, the granted storage permissions and the LitePal table, so setUp and tearDown reset that
 * shared state in a fixed order.
 */
package com.frame.book.page.localstore

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import app.AppHolder
import app.util2.AppServices
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * From the local books page the import page opens (route /book/FragmentImportBook); its "选择文件"
 * action asks the system picker for a TXT file, which is copied in, kept as a local book and opened in the
 * TXT reader. The page's scan lists the book files the media store knows (those under 100 KB left out), and
 * the picked ones are kept as local books.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportLocalBookTest {

    /**
     * A getter, not a stored value, so every use reads the application Robolectric built for the
     * test that is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // The reader opens by a route without a context: the router's context is this test's application.
        routerAt(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The reader opens at most once in two seconds, counted from any earlier test's open.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
        // Each test starts with no kept books, which the single() calls further down rely on.
        LitePal.deleteAll(LocalBookFileBean::class.java)
    }

    // LitePal keeps its database open from one test to the next: the books kept here go.
    @After
    fun tearDown() {
        routerBack()
        LitePal.deleteAll(LocalBookFileBean::class.java)
    }

    /**
     * Every wait in this class goes through testutil.waitUntil with the arguments 1500 and 0 and
     * the given check.
     */
    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(1500, 0, done)

    @Test
    fun aPickedTxtFileIsKeptAndOpensInTheReader() {
        // Navigating only records a started intent on the application; the next line turns that
        // intent into a live activity.
        AppServices.buildLocalBookRoute().navigate(app, null)
        val books = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { books.supportFragmentManager.fragments.any { it is FragmentLocalBook } }
        books.supportFragmentManager.fragments.filterIsInstance<FragmentLocalBook>().single()
            .viewBinding.vImport.performClick()
        // The import page opens as a second ActivityCommonBind, built from the intent the vImport
        // tap recorded.
        val importer = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { importer.supportFragmentManager.fragments.any { it is FragmentImportLocalBook } }

        // The title bar's right-hand text is the file-picking action; the picker's intent is
        // recorded, not shown.
        importer.simpleTitleBar!!.rightText!!.performClick()
        var asked: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first one found is kept in
        // asked for the checks and for the result below.
        idleUntil { shadowOf(app).nextStartedActivity?.let { asked = it } != null }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked!!.action)
        assertEquals("text/plain", asked!!.type)

        // The picked file sits in the cache directory and is named 远山.txt, so the kept record is
        // expected to drop the .txt suffix.
        val picked = File(app.cacheDir, "远山.txt").apply { writeText("第一章 出山\n山路很长。") }
        // Hands the import page the picker's answer, a file URI for the prepared text, just as a
        // real picker return would.
        shadowOf(importer).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // peek leaves the reader's intent in place, so it can still be taken and checked at the
        // end.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        val kept = LitePal.findAll(LocalBookFileBean::class.java).single()
        assertEquals("远山", kept.book_name)
        // The kept path points at a copy with the same text as the picked file.
        assertEquals(picked.readText(), File(kept.path).readText())
        assertEquals(ActivityTransferReader::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** The media store's file table, as the scan asks it (content://media/external/file). */
    class MediaFiles : ContentProvider() {
        /**
         * No setup is needed; returning true marks the provider ready for queries.
         */
        override fun onCreate() = true
        /**
         * Every query, whatever its projection, selection or sort, gets one row per file in files,
         * with the list index as _id, the path as _data and the byte length as _size. Any size
         * filtering is left to the page.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_data", "_size")).apply { files.forEachIndexed { i, f -> addRow(arrayOf(i, f.path, f.length())) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        /**
         * Kept in the companion so the test can fill it without a handle on the instance
         * Robolectric creates; query reads it at call time.
         */
        companion object { var files = listOf<File>() }
    }

    @Test
    fun theScanListsTheBookFilesAndTheSelectedOnesAreKept() {
        // Each 河水向东。 is 5 characters of 3 UTF-8 bytes, so 15 bytes times 30,000 gives about
        // 450,000 bytes, well over 100 KB. The small file holds 6 bytes and must not be listed.
        val big = File(app.cacheDir, "长河.txt").apply { writeText("第一章\n" + "河水向东。".repeat(30_000)) }
        val small = File(app.cacheDir, "短笺.txt").apply { writeText("一页") }
        MediaFiles.files = listOf(big, small)
        Robolectric.setupContentProvider(MediaFiles::class.java, "media")

        AppServices.buildLocalBookRoute().navigate(app, null)
        val books = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { books.supportFragmentManager.fragments.any { it is FragmentLocalBook } }
        books.supportFragmentManager.fragments.filterIsInstance<FragmentLocalBook>().single()
            .viewBinding.vImport.performClick()
        val importer = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var page: FragmentImportLocalBook? = null
        // Waits until the import page exists and its adapter holds scan results, keeping the page
        // for the checks below.
        idleUntil {
            page = importer.supportFragmentManager.fragments.filterIsInstance<FragmentImportLocalBook>().firstOrNull()
            page?.adapter?.data?.isNotEmpty() == true
        }
        // Only the large file is listed; the small one falls under the size limit.
        assertEquals(listOf(big.path), page!!.adapter.data.map { it.path })
        // A row's tap (through ForwardingCallback's import role) selects it, a second tap lets it go.
        val row = { page!!.viewBinding.rvBooks.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idleUntil { true } }
        row(); assertEquals(setOf(big.path), page!!.selectMap.keys)
        row(); assertEquals(emptySet<String>(), page!!.selectMap.keys)

        // Selection is empty after the second tap, so select-all is what chooses the listed book
        // before the import button is pressed.
        page!!.viewBinding.givSelectAll.performClick()
        page!!.viewBinding.btnImport.performClick()
        // The import runs off the click, so the test waits until a record appears in the table.
        idleUntil { LitePal.count(LocalBookFileBean::class.java) > 0 }

        // The kept name is the file name without its .txt extension.
        assertEquals(listOf("长河"), LitePal.findAll(LocalBookFileBean::class.java).map { it.book_name })
    }
}
