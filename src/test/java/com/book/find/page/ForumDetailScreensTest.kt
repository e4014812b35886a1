/*
 * Opens the detail pages of circle posts, book reviews, book lists and topic discussions through
 * the same host, against a local HTTP server. Each one checks what the page lists and what its
 * buttons record on the server. setUp starts the server, registers and logs in one reader and
 * keeps the reader's uuid, then seeds post p1 by u1 with one comment by u2. As a result,
 * openDetail() shows three rows, and the more menu is for another user's post. Tests click a
 * button or a dialog's confirm, then poll the FindData maps or the local database until the
 * request has landed.
 */
package com.book.find.page

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.p_2
import app.AppHolder
import app.router.RouteRequest
import com.base.durian.soon.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindDialogCircleDetailMoreBinding
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.databinding.FindDialogReportBinding
import com.book.find.databinding.FindItemDetailCommentBinding
import com.frame.plank.databinding.PlankDialogConfirmBinding
import android.view.View
import com.book.find.page.forum.FragmentForumDetail
import com.book.find.page.score.FragmentBookScoreDetail
import com.book.find.page.recommend.FragmentFindRecommendDetail
import com.book.find.page.topic.FragmentDiscussDetail
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BlackUser
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.http.MineApi
import com.frame.mine.page.blackuser.FragmentBlackUserList
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.frame.plank.widget.dialog.UglyLoadingDialog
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
import stub.server.MineAccount
import stub.server.MineData
import stub.server.StubServer

/**
 * A circle post's detail as the feed opens it (/find/FragmentForumDetail inside ActivityCommonBind),
 * against the stand-in server: the post and its comments, then liking, favouring and commenting,
 * reporting (62) and blocking its writer (67).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumDetailScreensTest {

  /**
   * Read each time, so every test uses the Application of its own run.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()
  /**
   * The logged-in reader's server uuid; likes, favourites and comments are checked against it.
   */
  private lateinit var reader: String

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    // The base URL points at the new server before the login, so the login goes there as well.
    ApiConfig.baseUrl = StubServer.start()
    // Login completes before any detail opens, so every page sees an account.
    runBlocking {
      MineApi.registerByEmail("reader@example.org", "secret1", "").awaitOrNull()
      MineApi.login("reader@example.org", "", "secret1") {}
    }
    // The uuid is taken from the server's account record, which is also what its likes and
    // favourites lists store.
    reader = MineData.byAccount("reader@example.org")!!.uuid
    // The writer u1 is not the reader, so the detail offers its more menu, and u1 is the user a
    // block adds.
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }
    FindData.comments["c1"] = FindComment("c1", "p1", "u2", "A ghost story")
  }

  @After
  fun tearDown() {
    // The server stops and the login is cleared, so the next test starts logged out.
    StubServer.stop()
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
    // The database outlives the test (one per process): the block list goes back to empty.
    runBlocking(Dispatchers.IO) { appDb.blackUserDao.run { delete(*allBlackUser().toTypedArray()) } }
  }

  /**
   * The default detail: the circle post p1.
   */
  private fun openDetail(): FragmentForumDetail = openDetail("/find/FragmentForumDetail", "p1") as FragmentForumDetail

  /**
   * Every detail route opens inside ActivityCommonBind; only the fragment path and the id extra
   * change.
   */
  private fun openDetail(path: String, id: String): Fragment {
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", path, Int.MIN_VALUE, "KEY_EXTRA")
    request.putString("id", id)
    request.navigate(app, null)
    // The intent that navigate queued is consumed and built into the host; setup runs it up to
    // resumed.
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    // Idling commits the fragment transaction; the !! on the next line fails at once if no
    // fragment is in fl_content.
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.findFragmentById(R.id.fl_content)!!
  }

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

  /**
   * A copy is taken so that an assertion reads a fixed list while the adapter may still change.
   */
  private fun FragmentRefreshList.rows(): List<Any> = adapter.data.toList()

  /**
   * requireView throws if the fragment has no view, instead of returning null.
   */
  private fun Fragment.view(id: Int) = requireView().findViewById<android.view.View>(id)

  /** A book review's detail (/find/FragmentScoreDetail), liked. */
  @Test
  fun aBookReviewShowsItselfThenItsCommentsAndIsLiked() {
    // A post of type 1 with one comment, opened through the review route.
    FindData.posts["b1"] = FindPost("b1", 1, "u1").apply { content = "Slow at first, then wonderful" }
    FindData.comments["c2"] = FindComment("c2", "b1", "u2", "Agreed")
    val fragment = openDetail("/find/FragmentScoreDetail", "b1") as FragmentBookScoreDetail
    // Three rows: the review at index 0 and its comment at index 2.
    waitUntil { fragment.rows().size == 3 }

    val rows = fragment.rows()
    assertEquals("Slow at first, then wonderful", (rows[0] as BookSayItemData).content)
    assertEquals("Agreed", (rows[2] as BookPostCommentData).content)
    // llZan sends the like; the test then waits until the server has recorded the reader under
    // likes.
    fragment.view(com.book.find.R.id.llZan).performClick()
    waitUntil { reader in FindData.posts["b1"]!!.likes }
    assertTrue(reader in FindData.posts["b1"]!!.likes)
  }

  /** A book list's detail, liked through its own listener once logged in. */
  @Test
  fun aBookListsDetailIsLiked() {
    // A list has no comment, so the page has at least its title row.
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Books for long nights" }
    val fragment = openDetail("/find/FragmentRecommendDetail", "r1") as FragmentFindRecommendDetail
    waitUntil { fragment.rows().isNotEmpty() }

    assertEquals("Books for long nights", (fragment.rows()[0] as BookSayItemData).title)
    fragment.view(com.book.find.R.id.llZan).performClick()
    waitUntil { reader in FindData.posts["r1"]!!.likes }
    assertTrue(reader in FindData.posts["r1"]!!.likes)
  }

  /** A topic discussion's detail, favoured. */
  @Test
  fun aTopicDiscussionShowsItselfThenItsCommentsAndIsFavoured() {
    // The discussion belongs to topic t1 and carries the title and content the detail shows.
    FindData.posts["d1"] = FindPost("d1", 4, "u1").apply { topicId = "t1"; title = "Lamps or candles"; content = "Which light?" }
    FindData.comments["c3"] = FindComment("c3", "d1", "u2", "Candles, always")
    // As a discussion row of a topic's page opens it.
    val fragment = openDetail("/find/FragmentTopicDiscussDetail", "d1") as FragmentDiscussDetail
    waitUntil { fragment.rows().size == 3 }

    val rows = fragment.rows()
    assertEquals("Lamps or candles", (rows[0] as BookSayItemData).title)
    assertEquals("Candles, always", (rows[2] as BookPostCommentData).content)
    // llCollect sends the favourite, and the server records it under favs.
    fragment.view(com.book.find.R.id.llCollect).performClick()
    waitUntil { reader in FindData.posts["d1"]!!.favs }
    assertTrue(reader in FindData.posts["d1"]!!.favs)
  }

  /** Like, favourite and a comment on a post reach the server under the reader. */
  @Test
  fun likingFavouringAndCommentingReachTheServer() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    // Each request is awaited before the next button is clicked, so the server sees them in this
    // order.
    fragment.view(com.book.find.R.id.llZan).performClick()
    waitUntil { reader in FindData.posts["p1"]!!.likes }
    fragment.view(com.book.find.R.id.llCollect).performClick()
    waitUntil { reader in FindData.posts["p1"]!!.favs }

    // The reply bar comments on the post; a comment row's reply button answers that comment.
    fun send(tap: android.view.View, text: String) {
      // The click opens the reply dialog as a child of the detail fragment.
      tap.performClick()
      // The dialog's view is inflated after it is added, so the test waits for a view, not only
      // for the fragment.
      waitUntil { fragment.childFragmentManager.fragments.any { it is NiceDialogFragment<*> && it.view != null } }
      // The newest dialog is the last; it is the one this click opened.
      val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().last()
      FindDialogHuifuBinding.bind(dialog.requireView()).apply { etInput.setText(text); tvSure.performClick() }
      // Waits until the server holds a comment with exactly this text.
      waitUntil { FindData.comments.values.any { it.content == text } }
    }
    // rlHuiFu's dialog comments on the post itself.
    send(fragment.view(com.book.find.R.id.rlHuiFu), "Mine too")
    val list = fragment.getRecyclerView()
    // Measure and layout make the comment rows' holders; row 2 is comment c1.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // The tvHuiFu of c1's row answers c1, so the new comment's parentId is c1.
    send(FindItemDetailCommentBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).tvHuiFu, "Which one?")

    // Compared as a set with the single reader, so only this account's like is stored.
    assertEquals(setOf(reader), FindData.posts["p1"]!!.likes.toSet())
    assertEquals(reader, FindData.comments.values.single { it.content == "Mine too" }.uuid)
    assertEquals("c1", FindData.comments.values.single { it.content == "Which one?" }.parentId)
  }

  /** The title bar's more, the like and favourite marks and a comment's report write their words under their pictures. */
  @Test
  fun thePostsImageButtonsWriteTheirWords() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    val titleBar = fragment.getCommonActivity().simpleTitleBar!!.binding.flTitle
    // testutil.drawnWords reads the words drawn in each view; each button must draw exactly one
    // word.
    assertEquals(listOf("更多"), testutil.drawnWords(titleBar.getChildAt(titleBar.childCount - 1)))
    assertEquals(listOf("点赞"), testutil.drawnWords(fragment.view(com.book.find.R.id.givZan)))
    assertEquals(listOf("收藏"), testutil.drawnWords(fragment.view(com.book.find.R.id.givCollect)))
    val list = fragment.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // The report button of comment c1's row, at position 2 once laid out.
    assertEquals(listOf("举报"), testutil.drawnWords(FindItemDetailCommentBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).ivJuBao))
  }

  /** A comment sent on a post shows in its list and its count once the server accepts it. */
  @Test
  fun aCommentSentOnAPostShowsInItsListAndCount() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    fragment.view(com.book.find.R.id.rlHuiFu).performClick()
    waitUntil { fragment.childFragmentManager.fragments.any { it is NiceDialogFragment<*> && it.view != null } }
    val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().last()
    FindDialogHuifuBinding.bind(dialog.requireView()).apply { etInput.setText("Mine too"); tvSure.performClick() }
    // The new comment shows only after the server accepts it, so the test polls the rows.
    waitUntil { fragment.rows().any { it is BookPostCommentData && it.content == "Mine too" } }

    // The count shows 2: the seeded c1 plus the new comment.
    assertEquals("2", fragment.requireView().findViewById<android.widget.TextView>(com.book.find.R.id.tvCommentNum).text.toString())
  }

  /** A book shared in a post shows with its name and author (read from the writer's shelf). */
  @Test
  fun aBookSharedInAPostShowsItsNameAndAuthor() {
    // Writer u7's shelf holds the book with main id 7, which the post then lists in bookIds.
    stub.server.BookData.meshShelf["u7"] = linkedMapOf("book_main_id" to "7", "name" to "The Night Library", "author" to "Writer")
    FindData.posts["p1"]!!.bookIds = listOf("7")
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    // single() makes sure exactly one book is resolved from the post's ids.
    val book = (fragment.rows()[0] as BookSayItemData).bookList!!.single()
    assertEquals("The Night Library" to "Writer", book.name to book.author)
  }

  /** A post's reward: the writer of a post with a reward marks a comment the best; its writer gets the coins. */
  @Test
  fun theWriterGivesThePostsRewardToTheBestComment() {
    // The reader wrote m1, with a reward of 5 coins; only the writer gets the button that marks a
    // comment best.
    FindData.posts["m1"] = FindPost("m1", 2, reader).apply { content = "Who knows a good ghost story?"; awardMidou = 5 }
    FindData.comments["c9"] = FindComment("c9", "m1", "u2", "The Turn of the Screw")
    // u2 gets an account so the server has somewhere to pay the coins.
    MineData.accounts.add(MineAccount("u2"))
    val fragment = openDetail("/find/FragmentForumDetail", "m1") as FragmentForumDetail
    waitUntil { fragment.rows().size == 3 }

    val list = fragment.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // Row 2 is comment c9; tvBest asks for a confirm dialog first.
    FindItemDetailCommentBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).tvBest.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The confirm dialog is the newest child dialog of the detail fragment.
    val confirm = fragment.childFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().last()
    PlankDialogConfirmBinding.bind(confirm.requireView()).tvConfirm.performClick()
    // Once c9 is marked awarded, the post's flag and u2's coins are checked.
    waitUntil { FindData.comments["c9"]!!.awarded }

    assertTrue(FindData.posts["m1"]!!.awarded)
    // u2's balance equals the whole reward of 5.
    assertEquals(5, MineData.byUuid("u2")!!.midou)
    // The loading shown while the call ran closes once it returns.
    waitUntil { ShadowDialog.getShownDialogs().none { it is UglyLoadingDialog && it.isShowing } }
    assertTrue(ShadowDialog.getShownDialogs().none { it is UglyLoadingDialog && it.isShowing })
  }

  /** The more menu the detail adds to its title bar for a post of another user. */
  private fun openMoreMenu(fragment: FragmentForumDetail): FindDialogCircleDetailMoreBinding {
    // The more button is the last child of the title bar's frame.
    val titleBar = fragment.getCommonActivity().simpleTitleBar!!.binding.flTitle
    titleBar.getChildAt(titleBar.childCount - 1).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The more menu is added to the activity's fragment manager, not the fragment's child manager.
    val more = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().last()
    return FindDialogCircleDetailMoreBinding.bind(more.requireView())
  }

  /** A post reported from its detail's more menu, with the first reason. */
  @Test
  fun reportingThePostFromItsMoreMenuReachesTheServer() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    openMoreMenu(fragment).tvReport.performClick()
    val dialogs = fragment.requireActivity().supportFragmentManager
    var reasons: NiceDialogFragment<*>? = null
    // The reasons dialog is found by its rgReportReasons group, since the more menu is also a
    // NiceDialogFragment.
    waitUntil {
      reasons = dialogs.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.view?.findViewById<android.view.View>(com.book.find.R.id.rgReportReasons) != null }
      reasons != null
    }
    // tvSure is clicked with no reason picked, so the page's first reason is sent.
    FindDialogReportBinding.bind(reasons!!.requireView()).tvSure.performClick()
    waitUntil { FindData.reports.isNotEmpty() }

    // Exactly one report, stored as the pair of target and reason.
    assertEquals(listOf("says:p1" to "1"), FindData.reports.toList())
  }

  /** The post's writer blocked from its more menu is on the block list the account part shows. */
  @Test
  fun blockingTheWriterFromTheMoreMenuPutsThemOnTheBlockList() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    openMoreMenu(fragment).tvBlack.performClick()
    // The block list is read on Dispatchers.IO from the local database, so it reflects the block
    // the app stored.
    fun blocked() = runBlocking(Dispatchers.IO) { appDb.blackUserDao.allBlackUser() }.map { it.uuid }
    waitUntil { blocked().isNotEmpty() }
    // Only u1, the writer of p1, is blocked.
    assertEquals(listOf("u1"), blocked())

    // The account part's block list opens through the same host helper, with an empty id.
    val list = openDetail("/mine/FragmentBlackUserList", "") as FragmentBlackUserList
    waitUntil { list.rows().size == 1 }
    assertEquals("u1", (list.rows()[0] as BlackUser).uuid)
  }
}
