/*
 * Drives the find tab's pages end to end under Robolectric against a local HTTP server that
 * StubServer starts for each test. setUp points ApiConfig.baseUrl at that server and clears the
 * stored login. Each test seeds the FindData maps before opening a page, so the page's first load
 * already sees them. A click that opens a page only queues a start intent: the test takes it with
 * nextStartedActivity, builds the host activity from it and polls with waitUntil until the adapter
 * data matches. Results between activities are handed over by hand with receiveResult.
 */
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
import com.book.find.databinding.FindDialogCircleDetailMoreBinding
import com.book.find.databinding.FindItemBestRecommendTabBinding
import com.book.find.page.forum.FragmentForumDetail
import com.book.find.page.forum.FragmentForumPost
import com.book.find.page.forum.send.ActivitySendForumPost
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.http.MineApi
import com.book.find.page.recommend.FragmentRecommend
import com.book.find.page.recommend.RecommendTabData
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.book.find.bean.ColumnArticle
import com.book.find.bean.ColumnData
import com.book.find.page.column.FragmentColumn
import com.book.find.page.column.FragmentFindSubjectDetail
import stub.server.FindArticle
import stub.server.FindColumn
import stub.server.FindComment
import stub.server.FindData
import stub.server.FindPost
import stub.server.StubServer
import testutil.connectWifi

/**
 * The find tab's pages, against the stand-in server: the circle feed, a post sent from it,
 * the feed after a writer is blocked and the book lists (browsed). The pages bind an ad row, and
 * AdManager reads the stored ad configuration once and keeps it for the life of the process, as on a
 * device. The extra instrumented package gives this class a sandbox of its own (a process of its own), so
 * the other tests still start with an AdManager that has read nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.book.find.page"])
class FindTabTest {

  /**
   * A getter, not a stored value, so each test reads the Application that Robolectric creates for
   * its own run.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    // Robolectric makes a new Application for every test, so AppHolder is given the current one
    // before anything else runs.
    AppHolder.setup(app, false)
    // Rows that open their routes without a context start from ARouter's first Application: this test's.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
      .apply { isAccessible = true }.set(null, app)
    // StubServer.start returns the base URL; it is assigned before any page is built, so every
    // request the pages make goes to this server.
    ApiConfig.baseUrl = StubServer.start()
    // Token and user info are cleared so every test starts logged out; a test that needs an
    // account registers and logs in itself.
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
  }

  @After
  fun tearDown() {
    // The server stops and the login is cleared again, so no test inherits the previous test's
    // account or server.
    StubServer.stop()
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
  }

  /** Waits up to about 15 s (a loaded machine answers slowly); returns as soon as the check holds. */
  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(1500, 0, check)

  /** Opens the find tab as home does, inside the generic host. */
  private fun openFindTab(): FragmentBookFind {
    // navigate here only records a start intent on the application, and Robolectric does not
    // launch it; the next line takes that intent and builds the host from it.
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentFind", Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
    // nextStartedActivity consumes the intent, so a later call sees only newer starts; setup()
    // runs create, start and resume.
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    // Idling the main looper runs the posted fragment transaction; without it findFragmentById
    // could still return null.
    shadowOf(Looper.getMainLooper()).idle()
    return host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentBookFind
  }

  /**
   * A RecyclerView makes view holders only after measure and layout; an exact 1080 by 1920 pass
   * means the first rows have holders, so findViewHolderForAdapterPosition returns non-null for
   * them.
   */
  private fun RecyclerView.laidOut() = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
  }

  /** The post texts the circle feed lists. */
  private fun posts(feed: FragmentForumPost) = feed.adapter.data.filterIsInstance<BookSayItemData>().map { it.content }

  /** The circle feed inside the find tab, once it lists [count] posts. */
  private fun feedOf(find: FragmentBookFind, count: Int): FragmentForumPost {
    // The feed is looked up again on every poll, because the child fragment may be added only
    // after the tab's first pass.
    var feed: FragmentForumPost? = null
    waitUntil {
      feed = find.childFragmentManager.fragments.filterIsInstance<FragmentForumPost>().firstOrNull()
      // Only BookSayItemData rows are counted, so other rows in the adapter, such as the ad row,
      // never count; with count 2 the poll keeps going while just one post is listed.
      feed?.isAdded == true && posts(feed!!).size == count
    }
    return feed!!
  }

  /** The find tab opens on the circle feed; a post's row opens the post's detail. */
  @Test
  fun circleFeedListsThePostsAndARowOpensItsDetail() {
    // Posts and comments are seeded before the tab opens, so the first load already returns them.
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }
    FindData.posts["p2"] = FindPost("p2", 2, "u2").apply { content = "Rain and a long book" }
    // With this comment the detail of p1 lists three rows: the post at index 0 and this comment at
    // index 2.
    FindData.comments["c1"] = FindComment("c1", "p1", "u2", "A ghost story")

    val find = openFindTab()
    val feed = feedOf(find, 2)
    assertEquals(setOf("What are you reading tonight?", "Rain and a long book"), posts(feed).toSet())

    // The row's position is found by saysId, not assumed, so the test does not depend on the order
    // of the feed or on the other rows in it.
    val row = feed.adapter.data.indexOfFirst { it is BookSayItemData && it.saysId == "p1" }
    // Layout runs first so that the holder at this position exists to be clicked.
    feed.getRecyclerView().laidOut().findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The click queued a new start intent; the detail's host is built from it the same way as in
    // openFindTab.
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val detail = host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentForumDetail
    // The detail loads over HTTP after it is created, so the test polls for its three rows.
    waitUntil { detail.adapter.data.size == 3 }
    assertEquals("What are you reading tonight?", (detail.adapter.data[0] as BookSayItemData).content)
    assertEquals("A ghost story", (detail.adapter.data[2] as BookPostCommentData).content)
  }

  /** The circle tab's action opens the send page; once the post is published the feed reloads and shows it. */
  @Test
  fun aPostSentFromTheCircleTabShowsInTheFeed() {
    connectWifi()
    // Registration and login finish before the tab opens, so the send page that the action starts
    // finds an account.
    runBlocking {
      MineApi.registerByEmail("sender@example.org", "secret1", "").awaitOrNull()
      MineApi.login("sender@example.org", "", "secret1") {}
    }
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }

    val find = openFindTab()
    val feed = feedOf(find, 1)
    // The action shows on the circle page (not on the columns', where it does nothing).
    find.viewBinding.llColumn.performClick(); shadowOf(Looper.getMainLooper()).idle()
    assertEquals(View.GONE, find.viewBinding.llAction.visibility)
    find.viewBinding.llPost.performClick(); shadowOf(Looper.getMainLooper()).idle()
    assertEquals(View.VISIBLE, find.viewBinding.llAction.visibility)
    find.viewBinding.llAction.performClick()
    // peekNextStartedActivity leaves the intent in place; the next line then consumes it.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val asked = shadowOf(app).nextStartedActivity
    assertEquals(ActivitySendForumPost::class.java.name, asked.component!!.className)

    // The send page is built from the queued intent, so it gets the extras the tab gave it.
    val send = Robolectric.buildActivity(ActivitySendForumPost::class.java, asked).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    send.viewBinding.etContent.setText("Finished the lighthouse book")
    send.simpleTitleBar!!.rightText!!.performClick()
    // The page finishes only after publishing returns, so the server already holds the post when
    // the assertion runs.
    waitUntil { send.isFinishing }
    assertTrue(FindData.posts.values.any { it.content == "Finished the lighthouse book" })
    // Robolectric does not pass a result from one activity to another; receiveResult gives the
    // tab's activity the send page's result, and that result makes the feed reload.
    shadowOf(find.requireActivity()).receiveResult(asked, shadowOf(send).resultCode, shadowOf(send).resultIntent)
    waitUntil { posts(feed).size == 2 }
    assertTrue(posts(feed).contains("Finished the lighthouse book"))
  }

  /** A writer blocked from a post's more menu is announced, and the circle feed reloads. */
  @Test
  fun blockingAWriterFromAPostReloadsTheFeed() {
    connectWifi()
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }
    val find = openFindTab()
    val feed = feedOf(find, 1)
    // The detail is opened with id p1 in its own host, while the feed stays loaded in the tab's
    // host.
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentForumDetail", Int.MIN_VALUE, "KEY_EXTRA")
      .also { it.putString("id", "p1") }.navigate(app, null)
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val detail = host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentForumDetail
    // No comment is seeded for p1 here, so the detail settles at two rows.
    waitUntil { detail.adapter.data.size == 2 }
    // A post that came in meanwhile shows only once the feed reloads.
    FindData.posts["p2"] = FindPost("p2", 2, "u2").apply { content = "Rain and a long book" }

    // The more button is the last child the detail adds to the title bar's frame.
    val titleBar = detail.getCommonActivity().simpleTitleBar!!.binding.flTitle
    titleBar.getChildAt(titleBar.childCount - 1).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The menu is added to the host's fragment manager; the newest dialog is the last in the list.
    val more = host.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().last()
    FindDialogCircleDetailMoreBinding.bind(more.requireView()).tvBlack.performClick()
    // The toast uses a custom view, so its text is read from tipTv; the chain of safe calls yields
    // null while no toast has been shown.
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tipTv)?.text?.toString()
    // Both conditions are awaited together: p2 is listed only after the feed reloads, and that
    // follows the block.
    waitUntil { toast() == "已屏蔽该用户" && posts(feed).size == 2 }
    assertEquals("已屏蔽该用户", toast())
    assertEquals(setOf("What are you reading tonight?", "Rain and a long book"), posts(feed).toSet())
  }

  /** The columns tab lists the columns; a row opens the column's page with its articles. */
  @Test
  fun columnsTabListsColumnsAndARowOpensItsArticles() {
    // Article 70 points at column 7 through its second argument, so column 7's page lists it.
    FindData.columns[7L] = FindColumn(7L, "Night reading")
    FindData.articles[70L] = FindArticle(70L, 7L, "u1", "First lamp", "text one")
    val find = openFindTab()
    find.viewBinding.llColumn.performClick()
    var tab: FragmentColumn? = null
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentColumn>().firstOrNull()
      // The tab loads over HTTP after it is added, so the test polls until rows arrive.
      tab?.isAdded == true && tab!!.adapter.data.isNotEmpty()
    }
    assertEquals("Night reading", (tab!!.adapter.data.single() as ColumnData).name)
    tab!!.getRecyclerView().laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val detail = host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentFindSubjectDetail
    // The column's page has two rows, with the article at index 1 after the first row.
    waitUntil { detail.adapter.data.size == 2 }
    assertEquals("First lamp", (detail.adapter.data[1] as ColumnArticle).articleName)
  }

  /**
   * The book lists tab first shows every list, then only the lists of the tag picked in its
   * header. r1 has tagId 1 and r2 has tagId 3, and the tag the test picks leaves only r2.
   */
  @Test
  fun bookListTabShowsAllListsThenThoseOfTheChosenTag() {
    // Both lists are seeded before the tab opens, so its first load returns them.
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Dragons to start with"; tagId = 1 }
    FindData.posts["r2"] = FindPost("r2", 3, "u1").apply { title = "Cosy mysteries"; tagId = 3 }

    val find = openFindTab()
    find.viewBinding.llRecommend.performClick()
    var tab: FragmentRecommend? = null
    // The first load posts the cached lists, then the network's: both must be in before a tag is chosen.
    fun lists() = tab!!.adapter.data.filterIsInstance<BookSayItemData>().map { it.title }.toSet()
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentRecommend>().firstOrNull()
      // No active child job may remain in the view model's scope: a network load still running
      // could post its lists after the tag is picked and replace the filtered rows.
      tab?.isAdded == true && tab!!.adapter.data.filterIsInstance<BookSayItemData>().size == 2 &&
        tab!!.recommendViewModel.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive }
    }
    assertEquals(setOf("Dragons to start with", "Cosy mysteries"), lists())
    // Position 0 is the header row that holds the tags, ahead of the lists.
    assertTrue(tab!!.adapter.data.first() is RecommendTabData)

    val list = tab!!.getRecyclerView().laidOut()
    // The tags are TextViews in the header's llTabs; exactly one must carry the text the test
    // picks, or single throws.
    val tabs = FindItemBestRecommendTabBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).llTabs
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "悬疑" }.performClick()
    waitUntil { lists() == setOf("Cosy mysteries") }
    assertEquals(setOf("Cosy mysteries"), lists())
  }
}
