/*
 * Opens the shared-book preview page by its route and checks how it combines the shared fields
 * with an earlier search record. Setup logs out and deletes any leftover search row for the book.
 * It then inserts a source and a search row holding the intro and kind, since the route itself
 * carries only the name and author. The page later fills in the intro from that row
 * asynchronously, so the test polls until the placeholder text is replaced. The search button must
 * start ActivitySearch with the book's name as its keyword extra.
 */
package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.SearchBook
import com.frame.book.R
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.After
import org.junit.Assert.assertEquals
import com.frame.plank.datastore.PlankCacheConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stub.booksite.BookSite

/**
 * A book someone shared, opened by its route as a shared post opens it: the page shows
 * what was shared, completed from an earlier search's record (the intro and kind, not shared), and its button
 * opens the search screen on the book's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewShareBookTest {

    @Test
    fun sharedBookShowsAndOpensTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        // The router keeps the application it started with in this JVM; a start of this app hands
        // it this one (the page's button navigates without a context).
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)

        // the app's start (home, on the main thread) has made the user-center service, which the
        // shelf asks from a worker thread; its first making must be on the main thread
        AppServices.getUserCenterService()
        // Logged out, and no earlier class's search row of the book (the database lives for the process).
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        // The @After method is also called here, so a row left by another class cannot supply the
        // intro or kind.
        forgetSearchRows()
        // a search found the book before: the search table keeps what its source gave
        val source = BookSite.htmlSource(BookSite.start()).also { appDb.bookSourceDao.insert(it) }
        appDb.searchBookDao.insert(SearchBook(kind = "都市", name = "青石巷", author = "林远舟", tocUrl = "/book/1/",
            intro = "老城改造那年，修钟表的少年在青石巷里捡到一只不走的怀表。", bookSourceMainId = source.bookSourceMainId))

        // Only the name and author are non-empty among the route's book fields, so the intro and
        // kind can only come from the search table.
        AppServices.buildPreviewShareBookRoute("读者", "", "青石巷", "林远舟", "", "").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("青石巷", activity.findViewById<TextView>(R.id.tvBookName).text.toString())
        // The page shows the author followed by the suffix 著.
        assertEquals("林远舟 著", activity.findViewById<TextView>(R.id.tvBookAuthor).text.toString())
        // the page completes the shared book (no intro was shared) from the search table
        val intro = activity.findViewById<TextView>(R.id.tvBookIntro)
        // Polls up to 1000 times while the placeholder 暂无简介 shows. Each pass advances the main
        // looper 50 ms and sleeps 10 ms so background work can finish. A timeout leaves the
        // placeholder in place, and the assertion below catches it.
        repeat(1000) { if (intro.text.toString() == "暂无简介") { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) } }
        assertEquals("老城改造那年，修钟表的少年在青石巷里捡到一只不走的怀表。", intro.text.toString())
        assertEquals("都市", activity.findViewById<TextView>(R.id.tvBookType).text.toString())

        activity.findViewById<View>(R.id.btnSearch).performClick()
        // The button's navigation is posted, so the looper is idled before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(ActivitySearch::class.java.name, search.component?.className)
        assertEquals("青石巷", search.getStringExtra("keyword"))
    }

    @After
    fun forgetSearchRows() {
        // Deletes only the row matching this book's name and author, leaving other classes' search
        // rows alone.
        appDb.openHelper.writableDatabase.execSQL("delete from searchBooks where name = ? and author = ?", arrayOf("青石巷", "林远舟"))
    }
}
