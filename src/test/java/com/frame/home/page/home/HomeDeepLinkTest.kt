/*
 * Hands files to the app the way another app would, and checks a server announcement on home's
 * tabs. The file tests only create the launcher with an ACTION_VIEW Intent, then build home
 * themselves and poll for what the file led to: a source import dialog or a start of the reader.
 * setUp points the environment setting and ApiConfig at a new StubServer, aims the router at this
 * test's Application and clears DataStoreHome; idleUntil wraps testutil.waitUntil for all the
 * polling. FilesProvider serves cache files under content addresses for the second test.
 */
package com.frame.home.page.home

import com.frame.mine.routerAt
import com.frame.mine.routerBack
import android.Manifest
import com.frame.book.reader.openBook.OpenBook
import org.robolectric.util.ReflectionHelpers
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.brivotor.frame.data.appDb
import com.frame.home.page.ActivityLauncher
import java.io.File
import java.time.Duration
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.R
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertNull
import android.view.View
import org.robolectric.shadows.ShadowDialog
import stub.booksite.BookSite
import android.os.Looper
import com.frame.home.service.HomeService
import androidx.datastore.preferences.core.edit
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import kotlinx.coroutines.runBlocking
import com.frame.plank.http.env.EnvironmentManager
import com.book.find.page.home.ActivityUserHomePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.ConfigData
import stub.server.StubServer

/**
 * A file opened with the app, against the stand-in server and book site.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDeepLinkTest {

  @Before
  fun setUp() {
    val url = StubServer.start()
    // commit writes synchronously, so updateEnvironment sees the new address.
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentManager.updateEnvironment()
    // An earlier test's chosen API site (a static, kept across tests) names that test's stopped server.
    ApiConfig.baseUrl = url
    // ARouter initialises once per process and keeps the Application of the first test; a route opened without a
    // context (an announcement's tap) would start its activity there, out of this test's sight.
    routerAt(RuntimeEnvironment.getApplication())
    // No forced version left in DataStoreHome by an earlier start in this process.
    runBlocking { DataStoreHome.getDataStore().edit { it.clear() } }
  }

  @After
  fun tearDown() {
    routerBack()
    StubServer.stop()
  }

  /**
   * Every wait in this class uses the same figures, so each test names just its condition.
   */
  private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(200, 0, done)

  /**
   * intent defaults to null so a test can build a plain home; it returns once the bottom bar has
   * items, after which the tabs can be tapped.
   */
  private fun home(intent: Intent? = null): ActivityHome {
    val home = Robolectric.buildActivity(ActivityHome::class.java, intent).setup().get()
    idleUntil { home.binding.nvBottom.childCount > 0 }
    return home
  }

  @Test
  fun aSourceFileOpenedWithTheAppIsImportedOnceHomeIsUp() {
    val app = RuntimeEnvironment.getApplication()
    // Granted through the shadow, so the app's permission checks pass without a prompt.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val site = BookSite.start()
    // A JSON array holding one source from the book site, written into the app's cache dir.
    val file = File(app.cacheDir, "sources.json").apply { writeText("[" + BookSite.htmlSourceJson(site) + "]") }

    // Only create() is called: the launcher takes the Intent, and the test builds home itself
    // rather than following the launcher's start.
    Robolectric.buildActivity(ActivityLauncher::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).create()
    home()
    // The file's sources are offered, all checked; "确定" imports them.
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    val choose = ShadowDialog.getLatestDialog() as AlertDialog
    // The positive button imports the sources checked in the dialog.
    choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The import happens after the click; the wait ends when the DAO finds a source keyed by the
    // site's address.
    idleUntil { appDb.bookSourceDao.getBookSource(site) != null }
    assertEquals("渡口书屋", appDb.bookSourceDao.getBookSource(site)?.bookSourceName)
  }

  @Test
  fun aTxtBookHandedOverAsContentOpensInTheReader() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    File(app.cacheDir, "handed.txt").writeText("第一章 开始\n书的正文。\n")
    // Registers FilesProvider under the authority test.files, which the content address below
    // names.
    Robolectric.buildContentProvider(FilesProvider::class.java).create("test.files")
    // A book an earlier class opened within two seconds would make this opening a "fast click".
    ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)

    Robolectric.buildActivity(ActivityLauncher::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("content://test.files/handed.txt"))).create()
    home()
    var reader: Intent? = null
    // Each round takes the application's next started Intent, which removes it, so starts other
    // than the reader are passed over until the reader turns up; an empty list ends the round with
    // false.
    idleUntil { (shadowOf(app).nextStartedActivity ?: return@idleUntil false).also { reader = it }.component?.className?.endsWith("ActivityTransferReader") == true }
    assertEquals("com.frame.book.reader.transfer.ActivityTransferReader", reader?.component?.className)
  }

  /** Another app's file handed over by a content address (a file of the cache), as a file manager does. */
  class FilesProvider : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    override fun getType(uri: Uri) = "text/plain"
    /**
     * Always a read-only descriptor; the requested mode is not looked at.
     */
    override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
      // Display name, size and type of the file; with a projection the cursor has just those
      // columns in that order, and an unknown column name yields null.
      val values = mapOf(OpenableColumns.DISPLAY_NAME to file(uri).name, OpenableColumns.SIZE to file(uri).length(), "mime_type" to "text/plain")
      val columns = projection ?: values.keys.toTypedArray()
      // One row, its values in the order of the columns.
      return MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
    }
    /**
     * Writes are not supported: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
  }

  @Test
  fun anAnnouncementShowsOnceOnItsTabAndItsTapOpensItsPlace() {
    // Added before home is built, so the config home loads from the server includes it.
    ConfigData.popups.add(mapOf("id" to "7", "type" to "2", "app_place" to "1", "place" to "8", "frequency" to "3", "imgUrl" to ""))
    val home = home()
    // A lambda, so each call looks the fragments up again.
    val dialogs = { home.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>() }

    // The user opens the city tab (the second), then the shelf (the first): only the city has one.
    val tab = { index: Int -> home.binding.nvBottom.getChildAt(index).performClick() }
    tab(1)
    idleUntil { dialogs().isNotEmpty() }
    tab(0)
    // The condition is never true, so the wait only lets the looper run, long enough for the shelf
    // to show a dialog if it had one.
    idleUntil { false }
    assertEquals(1, dialogs().size)
    // A tap a moment later (the image ignores taps within half a second of the last).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    dialogs().single().requireView().findViewById<View>(R.id.ivImg).performClick()
    idleUntil { false }
    // The route may start from the activity or from the application, so both lists are checked.
    val help = shadowOf(home).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(ActivityCommonBind::class.java.name, help.component?.className)
    // The common host names the routed fragment in KEY_FRAGMENT.
    assertEquals("/mine/FragmentUseHelp", help.getStringExtra("KEY_FRAGMENT"))

    // Shown once ever: on a later start the city tab shows it no more.
    val again = home()
    again.binding.nvBottom.getChildAt(1).performClick()
    idleUntil { false }
    assertTrue(again.supportFragmentManager.fragments.none { it is NiceDialogFragment<*> })
  }
}
