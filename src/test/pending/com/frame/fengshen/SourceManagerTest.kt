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
 * Jobs 49 and 50, the source manager (/fengshen/fragment_source_manager): its lists show the
 * stored sources, a row's switch disables one (it moves from the enabled list to the disabled
 * one), the group tab shows a group's sources; and its menu's network import reads the sources a
 * site publishes at a URL, typed on the text input page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceManagerTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    private fun names(list: FragmentBaseSourceList) = list.adapter.data.map { (it as BookSource).bookSourceName }

    @Test
    fun listsFollowTheSwitchAndTheGroups() {
        val base = BookSite.start()
        val own = BookSite.htmlSource(base).copy(bookSourceName = "甲站", bookSourceGroup = "常用")
        val other = BookSite.jsonSource(base).copy(bookSourceName = "乙站")
        runBlocking(Dispatchers.IO) {
            appDb.bookSourceDao.insert(own, other)
            appDb.bookSourceGroupDao.addGroup(BookSourceGroup("常用"))
        }
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        val all = activity.page<FragmentAllSourceList>()!!
        idle { names(all).size == 2 }

        // The row's switch turns 甲站 off.
        val row = all.getRecyclerView().findViewHolderForAdapterPosition(names(all).indexOf("甲站"))!!.itemView
        row.findViewById<View>(R.id.switchBookSourceEnable).performClick()
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getBookSource(own.miBookSourceUrl) }?.isEnableSource() == false }

        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPage2)
        pager.currentItem = 3
        idle { activity.page<FragmentEnableSourceList>()?.let { names(it) == listOf("乙站") } == true }
        pager.currentItem = 4
        idle { activity.page<FragmentDisableSourceList>()?.let { names(it) == listOf("甲站") } == true }
        pager.currentItem = 2
        idle { activity.page<FragmentGroupSourceList>()?.let { names(it) == listOf("甲站") } == true }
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
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.getAll() }.size == 2 }
    }
}
