/*
 * Drives the source manager's pager of lists against a book site and the stub server. Two sources
 * are inserted before the page opens: 甲站 in group 常用 with customOrder 0, and 乙站 with order 1. That
 * gives the enable switch, the group tab and both sort orders each a known expected result. Each
 * list page is found by type among the child fragments, and names reads the current adapter rows,
 * so every check sees the latest data. The second test switches the all-sources page between book
 * and film kinds and adds a film while books are shown.
 */
package com.frame.fengshen

import android.app.Application
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.BookSourceGroup
import com.frame.fengshen.fragment.source.FragmentSourceManager
import com.frame.fengshen.fragment.source.list.FragmentAllSourceList
import com.frame.fengshen.fragment.source.list.FragmentBaseSourceList
import com.frame.fengshen.fragment.source.list.FragmentDisableSourceList
import com.frame.fengshen.fragment.source.list.FragmentEnableSourceList
import com.frame.fengshen.fragment.source.list.FragmentGroupSourceList
import com.frame.fengshen.fragment.source.list.FragmentSortSourceList
import com.frame.plank.datastore.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.booksite.BookSite
import stub.server.StubServer

/**
 * The source manager's lists (/fengshen/fragment_source_manager): they show the stored
 * sources, a row's switch disables one (it moves from the enabled list to the disabled one), the
 * group tab shows a group's sources, the sort tab orders them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceListsTest {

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

    /**
     * Looks one level down, among the child fragments of each top fragment, and returns the first
     * of type T, or null while that page is not made yet.
     */
    private inline fun <reified T : Fragment> FragmentActivity.page(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /**
     * Casts every row to BookSource, so it is called only while the list holds book rows.
     */
    private fun names(list: FragmentBaseSourceList) = list.adapter.data.map { (it as BookSource).bookSourceName }

    @Test
    fun listsFollowTheSwitchAndTheGroups() {
        val base = BookSite.start()
        // customOrder 0 and 1 give the user order 甲站 then 乙站; the name order checked at the end is
        // the reverse.
        val own = BookSite.htmlSource(base).copy(bookSourceName = "甲站", bookSourceGroup = "常用", customOrder = 0)
        val other = BookSite.jsonSource(base).copy(bookSourceName = "乙站", customOrder = 1)
        runBlocking(Dispatchers.IO) {
            appDb.bookSourceDao.insert(own, other)
            appDb.bookSourceGroupDao.addGroup(BookSourceGroup("常用"))
        }
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val all = activity.page<FragmentAllSourceList>()!!
        // The official sources the app imports at its start stand beside them.
        idle { names(all).containsAll(listOf("甲站", "乙站")) }

        // The row's switch turns 甲站 off (the page's list is laid out as on a phone screen first).
        val list = all.getRecyclerView()
        // The exact phone-sized measure and layout turn the rows into views so the switch can be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        idle { list.findViewHolderForAdapterPosition(names(all).indexOf("甲站")) != null }
        val row = list.findViewHolderForAdapterPosition(names(all).indexOf("甲站"))!!.itemView
        row.findViewById<View>(R.id.switchBookSourceEnable).performClick()
        // The row is read back by bookSourceMainId, and being off means isEnableSource is false.
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getBookSourceByMainId(own.bookSourceMainId) }?.isEnableSource() == false }

        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPage2)
        // Pager positions used here are 3 for enabled, 4 for disabled, 2 for group and 1 for sort;
        // each list must hold the disabled 甲站 on its own side only.
        pager.currentItem = 3
        idle { activity.page<FragmentEnableSourceList>()?.let { "乙站" in names(it) && "甲站" !in names(it) } == true }
        pager.currentItem = 4
        idle { activity.page<FragmentDisableSourceList>()?.let { "甲站" in names(it) && "乙站" !in names(it) } == true }
        pager.currentItem = 2
        // The group tab must show only 常用's members, exactly 甲站.
        idle { activity.page<FragmentGroupSourceList>()?.let { names(it) == listOf("甲站") } == true }
        // The group chips' 管理 carries an icon of about its word's size.
        val manage = activity.page<FragmentGroupSourceList>()!!.requireView().findViewById<android.widget.LinearLayout>(R.id.llTabs).getChildAt(0) as android.widget.TextView
        // The first child of llTabs is the 管理 chip, and its left drawable must be less than twice
        // its text size high.
        assertTrue(manage.compoundDrawables[0].bounds.height() < 2 * manage.textSize)
        // The sort tab lists by the user's order, and by name on "名称排序".
        pager.currentItem = 1
        // Only names ending in 站 are compared, which leaves out the other sources in the list.
        fun sorted() = activity.page<FragmentSortSourceList>()?.let { page -> names(page).filter { it.endsWith("站") } }
        idle { sorted() == listOf("甲站", "乙站") }
        clickText(activity.page<FragmentSortSourceList>()!!.requireView(), "名称排序")
        idle { sorted() == listOf("乙站", "甲站") }
    }

    /** Back on a book tab from the film one, a change of the films leaves the tab's book sources shown. */
    @Test
    fun aBookTabKeepsItsSourcesWhenTheFilmsChange() {
        val base = BookSite.start()
        // Each film is parsed from the site's film JSON, with fromType set to "3" and its own URL
        // under base, so /film/a and /film/b become two rows.
        fun film(path: String) = com.brivotor.frame.utils.GSON.fromJson(BookSite.filmSourceJson(base),
            com.brivotor.frame.data.entities.film.FilmSource::class.java).apply { fromType = "3"; sourceUrl = base + path }
        runBlocking(Dispatchers.IO) {
            appDb.bookSourceDao.insert(BookSite.htmlSource(base).copy(bookSourceName = "甲站"))
            com.brivotor.frame.help.FilmSourceHelp.insertFilmSource(film("/film/a"))
        }
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val all = activity.page<FragmentAllSourceList>()!!
        idle { "甲站" in names(all) }
        // Tapping the film tab's text fills the list with non-book rows; tapping the book tab must
        // bring back only BookSource rows, including 甲站.
        clickText(all.requireView(), app.getString(R.string.fengshen_yingshiyuan))
        idle { all.adapter.data.any { it !is BookSource } }
        clickText(all.requireView(), app.getString(R.string.fengshen_txt_source))
        idle { all.adapter.data.all { it is BookSource } && "甲站" in names(all) }
        runBlocking { com.brivotor.frame.help.FilmSourceHelp.insertFilmSource(film("/film/b")) }
        // No condition is waited on here. The main looper is advanced in 10 ms steps 100 times,
        // with a real sleep between steps, which gives the film change about a second to reach the
        // list before the check that every row is still a book.
        repeat(100) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); Thread.sleep(10) }
        assertTrue(all.adapter.data.all { it is BookSource })
    }
}
