package com.frame.fengshen

import android.view.View
import com.brivotor.frame.data.appDb
import androidx.fragment.app.Fragment
import com.frame.fengshen.fragment.source.edit.FragmentBasicSourceInfo
import com.frame.fengshen.fragment.source.edit.film.FragmentBasicFilmSourceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs 53 and 54, editing a book source (/fengshen/fragment_edit_source) and a film source
 * (/fengshen/fragment_edit_film_source): a new source gets its name and URL through the text input
 * page, and "保存" stores it as the user's own source and closes the page.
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
}
