/*
 * Drives two local-import paths through the UI: the source manager's more menu and the source
 * editor's title-bar menu. Each taps 本地导入, catches the ACTION_OPEN_DOCUMENT request and returns a
 * file URI as the picker's result. The manager test passes once a stored source named 本地书屋 reports
 * isImportBuildFromType. The editor test passes once the editor's view model holds that name.
 * setUp and tearDown run freshState and manage StubServer, so each test starts with an empty
 * database and no open pages.
 */
package com.frame.fengshen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.fengshen.fragment.source.edit.FragmentSourceEdit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import stub.server.StubServer

/**
 * The local-file import of the source manager (/fengshen/fragment_source_manager, menu "本地导入"): the
 * system picker hands back a JSON file and its source is stored; and of the source editor (its title bar's
 * menu, "本地导入"): the picked file's source fills the form. Pending: FilePickerHelper.pickFile copies the
 * picked document through a ParcelFileDescriptor, whose close throws under Java 17 unless the test JVM opens
 * java.base/java.io (shelf's surefire --add-opens claim); with it in, this case joins SourceManagerTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalSourceImportTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // freshState runs before the server starts, so the database is cleared and the pages are
        // closed first.
        freshState()
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun localImportReadsTheFileThePickerGives() {
        val base = BookSite.start()
        // A source of its own address, so no stored source is overwritten and no prompt comes.
        val file = java.io.File(app.filesDir, "my-sources.json")
        // The file holds the site's HTML source serialised by Gson, renamed so that the check
        // below can find it.
        file.writeText(com.google.gson.Gson().toJson(BookSite.htmlSource(base).copy(bookSourceName = "本地书屋", miBookSourceUrl = "$base/local")))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val manager = hostedFragment(activity) as FragmentSourceManager
        // The newest child DialogFragment that already has a view, which is the menu once it is
        // shown.
        fun dialog() = manager.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null }

        activity.findViewById<View>(R.id.ivGengDuo).performClick()
        // Polls until the menu dialog shows the 本地导入 row.
        idle { dialog()?.let { showsText(it.requireView(), "本地导入") } == true }
        clickText(dialog()!!.requireView(), "本地导入")
        // The system picker is asked for a JSON document and hands the file back.
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Hands back a file URI for the JSON with RESULT_OK, as the system picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The database is read on IO and waited for; the wait ends once a source named 本地书屋 exists
        // with isImportBuildFromType true.
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getAll() }.any { it.bookSourceName == "本地书屋" && it.isImportBuildFromType() } }
    }

    @Test
    fun editorLocalImportFillsTheFormFromThePickedFile() {
        val file = java.io.File(app.filesDir, "one-source.json")
        // The source comes from the site that BookSite.start serves; only its name is changed.
        file.writeText(com.google.gson.Gson().toJson(BookSite.htmlSource(BookSite.start()).copy(bookSourceName = "本地书屋")))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openHosted(app, "/fengshen/fragment_edit_source")
        val editor = hostedFragment(activity) as FragmentSourceEdit
        // The editor's menu dialog may sit in the fragment's manager or in the activity's, so both
        // are searched.
        fun dialog() = (editor.childFragmentManager.fragments + activity.supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().lastOrNull { it.view != null }
        // The title bar's menu is added once the page has read its arguments.
        idle { activity.getSimpleTitleBar()?.rightIcon != null }
        activity.getSimpleTitleBar()!!.rightIcon!!.performClick()
        idle { dialog()?.let { showsText(it.requireView(), "本地导入") } == true }
        clickText(dialog()!!.requireView(), "本地导入")
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picked file's source reaches the editor's view model; the test waits for its name to
        // appear there.
        idle { editor.viewModel.bookSource.bookSourceName == "本地书屋" }
    }
}
