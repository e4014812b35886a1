package com.frame.fengshen

import android.view.View
import app.AppHolder
import com.brivotor.frame.data.appDb
import androidx.fragment.app.Fragment
import com.frame.fengshen.fragment.source.edit.FragmentBasicSourceInfo
import com.frame.fengshen.fragment.source.edit.SetHelpPasswdSuccessJob
import com.frame.fengshen.fragment.source.edit.SourceEditViewModel
import com.frame.fengshen.fragment.source.edit.film.FragmentBasicFilmSourceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.booksite.BookSite
import java.io.File

/**
 * Editing a book source (/fengshen/fragment_edit_source) and a film source
 * (/fengshen/fragment_edit_film_source): a new source gets its name and URL through the text input
 * page, and "保存" stores it as the user's own source and closes the page; an existing source opens
 * with its fields, and "校验" hands it to the debugger.
 */
class SourceEditTest : FreshPage() {

    /** Opens the editor at [path], types the name and URL on its first tab, and taps "保存". */
    private fun typeAndSave(path: String, tab: Class<out Fragment>, name: String, url: String) {
        serve()
        val activity = openHosted(app, path)
        var basic: Fragment? = null
        idle {
            basic = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { tab.isInstance(it) }
            basic?.view != null
        }
        fun type(field: Int, text: String) {
            basic!!.requireView().findViewById<View>(field).findViewById<View>(R.id.tvContent).performClick()
            answerInputPage(activity, text)
        }
        type(R.id.sivName, name)
        type(R.id.sivSourceUrl, url)
        activity.findViewById<View>(R.id.tvLeft).performClick()
        idle { activity.isFinishing }
    }

    @Test
    fun newBookSourceIsTypedAndSaved() {
        typeAndSave("/fengshen/fragment_edit_source", FragmentBasicSourceInfo::class.java, "丙站", "https://c.example")
        val saved = runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getBookSource("https://c.example") }!!
        assertTrue(saved.bookSourceName == "丙站" && saved.isSelfBuildFromType())
    }

    @Test
    fun newFilmSourceIsTypedAndSaved() {
        typeAndSave("/fengshen/fragment_edit_film_source", FragmentBasicFilmSourceInfo::class.java, "丁站", "https://d.example")
        val saved = runBlocking(Dispatchers.IO) { appDb.filmSourceDao.getFilmSource("https://d.example") }!!
        assertTrue(saved.sourceName == "丁站" && saved.isSelfBuildFromType())
    }

    /** Opens the editor at [path] with [json] handed over as a list row hands a source, once its first tab is shown. */
    private fun openExisting(path: String, tab: Class<out Fragment>, json: String): Pair<android.app.Activity, Fragment> {
        AppHolder.setup(app, false)
        val file = File(app.cacheDir, "edit-source.cache").apply { writeText(json) }
        val activity = openHosted(app, path) { it.putString("Source", file.absolutePath) }
        var basic: Fragment? = null
        idle {
            basic = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { tab.isInstance(it) }
            basic?.view != null
        }
        return activity to basic!!
    }

    @Test
    fun existingSourcesOpenWithTheirFields() {
        val (book, bookTab) = openExisting("/fengshen/fragment_edit_source", FragmentBasicSourceInfo::class.java, BookSite.htmlSourceJson("http://127.0.0.1:1"))
        assertTrue(showsText(book.window.decorView, "编辑书源") && showsText(bookTab.requireView(), "渡口书屋"))
        val (film, filmTab) = openExisting("/fengshen/fragment_edit_film_source", FragmentBasicFilmSourceInfo::class.java, BookSite.filmSourceJson("http://127.0.0.1:1"))
        assertTrue(showsText(film.window.decorView, "编辑视频源") && showsText(filmTab.requireView(), "渡口影院"))
    }

    @Test
    fun checkButtonOpensTheDebuggerWithTheSource() {
        // The debugger opens without a context, from ARouter's application: this test's.
        com.frame.mine.routerAt(app)
        val (activity, _) = openExisting("/fengshen/fragment_edit_source", FragmentBasicSourceInfo::class.java, BookSite.htmlSourceJson("http://127.0.0.1:1"))
        val check = activity.findViewById<android.widget.TextView>(R.id.tvRight)
        assertEquals("校验", check.text.toString())
        check.performClick()
        var started: android.content.Intent? = null
        idle { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals("/fengshen/fragment_source_debug", started!!.getStringExtra("KEY_FRAGMENT"))
        assertTrue(File(started!!.getStringExtra("Source")!!).readText().contains("渡口书屋"))
        com.frame.mine.routerBack()
    }

    /** An existing film source is still the one edited after the page is made again, as when the phone turns. */
    @Test
    fun anExistingFilmSourceIsStillEditedAfterATurn() {
        AppHolder.setup(app, false)
        val file = File(app.cacheDir, "edit-source.cache").apply { writeText(BookSite.filmSourceJson("http://127.0.0.1:1")) }
        val request = androidx.room.p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_film_source", Int.MIN_VALUE, "KEY_EXTRA")
        request.putString("Source", file.absolutePath)
        request.navigate(app, null)
        val page = org.robolectric.Robolectric.buildActivity(com.frame.plank.widget.ui.ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup()
        idle { showsText(page.get().window.decorView, "编辑视频源") }
        page.recreate()
        idle { showsText(page.get().window.decorView, "编辑视频源") || showsText(page.get().window.decorView, "新建视频源") }
        assertTrue(showsText(page.get().window.decorView, "编辑视频源"))
        page.pause().stop().destroy()
    }

    /** The right help password only clears the password; saving with no edit after it leaves the source unmarked as changed. */
    @Test
    fun savingAfterTheRightHelpPasswordAloneIsNoChange() {
        AppHolder.setup(app, false)
        val model = SourceEditViewModel().apply { sourceType = "1" }
        model.bookSource = BookSite.htmlSource("http://127.0.0.1:1").copy(helpUpdatePasswd = "1234")
        SetHelpPasswdSuccessJob(model).run()
        var saved = false
        model.saveBookSource { saved = true }
        idle { saved }
        assertFalse(model.bookSource.openRecommendToOfficial)
    }

    /** The title bar's menu, added by the page, is a button a finger fits that writes its word under its picture. */
    @Test
    fun titleBarsMenuWritesItsWord() {
        serve()
        val activity = openHosted(app, "/fengshen/fragment_edit_source")
        idle { activity.getSimpleTitleBar()?.rightIcon?.width?.let { it > 0 } == true }
        val menu = activity.getSimpleTitleBar()!!.rightIcon!!
        assertEquals(listOf("更多"), testutil.drawnWords(menu))
        assertTrue(menu.height >= activity.resources.getDimensionPixelSize(com.frame.plank.R.dimen.px_44))
    }
}
