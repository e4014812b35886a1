/*
 * Checks the page the reader opens at a book's end, with four reviews on the stub server. The test
 * signs a user in and opens the page with name, author and an empty cover URL. It waits for three
 * list items and checks that the more entry is visible. It then follows the title row's send
 * button to the rating page for the same book.
 */
package com.frame.fengshen.bookdetail

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import com.brivotor.frame.data.entities.MeshBook
import com.frame.fengshen.freshState
import com.frame.fengshen.openPage
import com.frame.fengshen.R
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookScore
import com.frame.fengshen.fragment.bookdetail.FragmentReadFinish
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import com.dorvilin.base.rxhttp.await.awaitOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.FengShenData
import stub.server.StubServer

/**
 * Finishing a book: the page the reader opens at a book's end (/fengshen/FragmentReadFinish)
 * shows the book's newest review as its title row with the two before it, and its "write" button
 * opens the rating page for that book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadFinishTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun theFinishPageShowsTheReviewsAndOpensTheRatingPage() {
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        // The reviews are keyed by the UUID derived from the same name and author the page is
        // opened with, so they belong to the book shown.
        val uuid = MeshBook.bookUUID("青石巷", "林远舟")
        // Four reviews, s1 to s4, are one more than the three items the list shows, which is why
        // the more entry should appear.
        for (i in 1..4) FengShenData.says.add(mutableMapOf("says_id" to "s$i", "book_uuid" to uuid, "content" to "书评$i", "star" to "8"))
        // Signing in lets the title row's send button open the rating page. The registration
        // result is ignored, and login follows either way.
        runBlocking {
            MineApi.registerByEmail("finish@example.org", "secret1", "").awaitOrNull()
            MineApi.login("finish@example.org", "", "secret1") { }
        }

        // What the reader sends when the last page is turned.
        val activity = openHosted(app, "/fengshen/FragmentReadFinish") {
            it.putString("name", "青石巷")
            it.putString("author", "林远舟")
            it.putString("coverUrl", "")
        }
        val page = hostedFragment(activity) as FragmentReadFinish
        val list = page.viewBinding.rvBookScore
        // The wait holds until exactly three items are bound, so a partial load does not pass.
        idle { (list.adapter?.itemCount ?: 0) == 3 }
        // Four reviews: the "more" entry shows.
        assertEquals(View.VISIBLE, page.viewBinding.tvMoreBookScore.visibility)

        // Measuring at an exact 1080 width and a height of at most 4000, then laying out, gives
        // row 0 a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView
        title.findViewById<View>(R.id.rbSendBookScore).performClick()
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val rating = openPage(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)
        // The rating fragment may not be attached right away, so the wait holds until the hosted
        // fragment is that type.
        idle { hostedFragment(rating) is FragmentMeshBookScore }
        val score = hostedFragment(rating) as FragmentMeshBookScore
        assertEquals(uuid, score.bookUuid)
        // The rating page must carry the finished book's UUID and name.
        assertEquals("青石巷", score.bookName)
    }
}
