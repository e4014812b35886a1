package com.book.find.page

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.p_2
import app.AppHolder
import com.base.durian.soon.R
import androidx.recyclerview.widget.RecyclerView
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindItemBestRecommendTabBinding
import com.book.find.page.forum.FragmentForumDetail
import com.book.find.page.forum.FragmentForumPost
import com.book.find.page.recommend.FragmentRecommend
import com.book.find.page.recommend.RecommendTabData
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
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
import org.robolectric.annotation.Config
import stub.server.FindComment
import stub.server.FindData
import stub.server.FindPost
import stub.server.StubServer

/**
 * The find tab's pages, against the stand-in server: the circle feed (job 59) and the book lists (job 63,
 * browse). The pages bind an ad row, and
 * AdManager reads the stored ad configuration once and keeps it for the life of the process, as on a
 * device. The extra instrumented package gives this class a sandbox of its own (a process of its own), so
 * the other tests still start with an AdManager that has read nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.book.find.page"])
class FindTabTest {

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

  private fun waitUntil(check: () -> Boolean) {
    repeat(300) {
      shadowOf(Looper.getMainLooper()).idle()
      if (check()) return
      Thread.sleep(10)
    }
  }

  /** Opens the find tab as home does, inside the generic host. */
  private fun openFindTab(): FragmentBookFind {
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentFind", Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentBookFind
  }

  private fun RecyclerView.laidOut() = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
  }

  /** Job 59: the find tab opens on the circle feed; a post's row opens the post's detail. */
  @Test
  fun circleFeedListsThePostsAndARowOpensItsDetail() {
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }
    FindData.posts["p2"] = FindPost("p2", 2, "u2").apply { content = "Rain and a long book" }
    FindData.comments["c1"] = FindComment("c1", "p1", "u2", "A ghost story")

    val find = openFindTab()
    var feed: FragmentForumPost? = null
    fun posts() = feed!!.adapter.data.filterIsInstance<BookSayItemData>()
    waitUntil {
      feed = find.childFragmentManager.fragments.filterIsInstance<FragmentForumPost>().firstOrNull()
      feed?.isAdded == true && posts().size == 2
    }
    assertEquals(setOf("What are you reading tonight?", "Rain and a long book"), posts().map { it.content }.toSet())

    val row = feed!!.adapter.data.indexOfFirst { it is BookSayItemData && it.saysId == "p1" }
    feed!!.getRecyclerView().laidOut().findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val detail = host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentForumDetail
    waitUntil { detail.adapter.data.size == 3 }
    assertEquals("What are you reading tonight?", (detail.adapter.data[0] as BookSayItemData).content)
    assertEquals("A ghost story", (detail.adapter.data[2] as BookPostCommentData).content)
  }

  @Test
  fun bookListTabShowsAllListsThenThoseOfTheChosenTag() {
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Dragons to start with"; tagId = 1 }
    FindData.posts["r2"] = FindPost("r2", 3, "u1").apply { title = "Cosy mysteries"; tagId = 3 }

    val find = openFindTab()
    find.viewBinding.llRecommend.performClick()
    var tab: FragmentRecommend? = null
    fun lists() = tab!!.adapter.data.filterIsInstance<BookSayItemData>().map { it.title }.toSet()
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentRecommend>().firstOrNull()
      tab?.isAdded == true && tab!!.adapter.data.filterIsInstance<BookSayItemData>().size == 2
    }
    assertEquals(setOf("Dragons to start with", "Cosy mysteries"), lists())
    assertTrue(tab!!.adapter.data.first() is RecommendTabData)

    val list = tab!!.getRecyclerView().laidOut()
    val tabs = FindItemBestRecommendTabBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).llTabs
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "悬疑" }.performClick()
    waitUntil { lists() == setOf("Cosy mysteries") }
    assertEquals(setOf("Cosy mysteries"), lists())
  }
}
