package com.frame.fengshen

import android.app.Application
import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.plank.datastore.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import stub.server.StubServer

/**
 * The source manager (/fengshen/fragment_source_manager): its menu's network import reads
 * the sources a site publishes at a URL, typed on the text input page, and its sheet reaches every
 * entry (its lists: SourceListsTest, pending).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceManagerTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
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
    fun networkImportReadsTheSourcesAtTheTypedUrl() {
        val base = BookSite.start()
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val manager = hostedFragment(activity) as FragmentSourceManager
        fun dialog() = manager.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null }

        // The title bar's "more" opens the menu; "网络导入" opens the text input page.
        activity.findViewById<View>(R.id.ivGengDuo).performClick()
        idle { dialog()?.let { showsText(it.requireView(), "网络导入") } == true }
        clickText(dialog()!!.requireView(), "网络导入")
        answerInputPage(activity, "$base/sources.json")

        // The read sources are offered for import; "覆盖" takes them.
        idle { dialog()?.let { showsText(it.requireView(), "覆盖") } == true }
        clickText(dialog()!!.requireView(), "覆盖")
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getAll() }.count { it.isImportBuildFromType() } == 2 }
    }

    @Test
    fun moreSheetShowsEveryEntryDownToTheCourse() {
        // The course opens without a context, from ARouter's application: this test's.
        com.frame.mine.routerAt(app)
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val manager = hostedFragment(activity) as FragmentSourceManager
        activity.findViewById<View>(R.id.ivGengDuo).performClick()
        var sheet: android.view.View? = null
        idle {
            sheet = manager.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView
            sheet?.let { it.height > 0 && showsText(it, "教程") } == true
        }
        clickText(sheet!!, "教程")
        var started: android.content.Intent? = null
        idle { started = org.robolectric.Shadows.shadowOf(app).nextStartedActivity; started != null }
        org.junit.Assert.assertEquals("/fengshen/fragment_source_course", started!!.getStringExtra("KEY_FRAGMENT"))
        com.frame.mine.routerBack()
    }

    /**
     * Pasting one source that is already stored asks before overwriting it; cancelling ends the import
     * and its loading dialog.
     */
    @Test
    fun cancellingTheOverwriteOfOneSourceEndsTheLoading() {
        val json = com.google.gson.Gson().toJson(BookSite.htmlSource(BookSite.start()).copy(bookSourceName = "粘贴书屋"))
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val manager = hostedFragment(activity) as FragmentSourceManager
        fun dialog() = manager.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null }
        manager.importSourceContent(json)
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getAll() }.any { it.bookSourceName == "粘贴书屋" } }
        idle { manager.viewModel.statusFlow.value is app.loading.LoadingDialog }

        manager.importSourceContent(json)
        idle { dialog()?.let { showsText(it.requireView(), "取消") } == true }
        clickText(dialog()!!.requireView(), "取消")
        idle { true }
        org.junit.Assert.assertTrue(manager.viewModel.statusFlow.value is app.loading.LoadingDialog)
    }
}
