package com.frame.book.page.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.AppHolder
import app.util2.AppServices
import com.frame.book.R
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * A book someone shared (job 26), opened by its route as a shared post opens it: the page shows
 * what was shared (an empty intro in its own words), and its button opens the search screen on the
 * book's name. Completing the book from the shelf and the sources waits for MeshBookService.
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

        AppServices.buildPreviewShareBookRoute("读者", "", "青石巷", "林远舟", "", "").navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("青石巷", activity.findViewById<TextView>(R.id.tvBookName).text.toString())
        assertEquals("林远舟 著", activity.findViewById<TextView>(R.id.tvBookAuthor).text.toString())
        assertEquals("暂无简介", activity.findViewById<TextView>(R.id.tvBookIntro).text.toString())

        activity.findViewById<View>(R.id.btnSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(app).nextStartedActivity
        assertEquals(ActivitySearch::class.java.name, search.component?.className)
        assertEquals("青石巷", search.getStringExtra("keyword"))
    }
}
