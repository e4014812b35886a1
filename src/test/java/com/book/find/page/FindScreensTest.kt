/*
 * Robolectric tests that open the community screens through the router, inside ActivityCommonBind
 * or their own activities, and check what they show and what they send to StubServer. setUp points
 * ApiConfig at a freshly started StubServer, makes the router use this test's Application, and
 * clears the login and the blocked-user table; tearDown stops the server and clears both again.
 * Each test first seeds FindData, MineData accounts or the Room database, then opens a screen with
 * openHosted or openUserHomePage. It then polls with waitUntil until rows or texts appear before
 * asserting. Robolectric only records started activities, so hosted builds each recorded intent
 * into a live activity, and results go back through receiveResult.
 */
package com.book.find.page

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.p_2
import app.AppHolder
import app.router.RouteRequest
import com.base.durian.soon.R
import com.book.find.bean.ArticleComment
import com.book.find.bean.ColumnArticle
import com.book.find.bean.ColumnData
import com.book.find.page.column.FragmentFindSubjectDetail
import com.book.find.page.column.FragmentSendSubjectArticle
import com.book.find.page.column.FragmentSubjectArticleDetail
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.topic.FragmentHotTopicList
import com.book.find.page.recommend.FragmentRecommend
import com.book.find.page.recommend.FragmentSendRecommend
import com.frame.plank.bean.BookShelfData
import com.book.find.page.recommend.RecommendTabData
import com.book.find.databinding.FindItemBestRecommendTabBinding
import com.book.find.page.topic.FragmentRankTopicList
import com.book.find.page.topic.FragmentSendDiscuss
import com.book.find.page.topic.FragmentSendTopic
import com.book.find.page.topic.ForwardingCallbacks
import com.frame.plank.loadsir.ErrorConfig
import com.book.find.page.topic.FragmentDiscussDetail
import com.book.find.page.home.ActivityUserHomePage
import com.book.find.page.home.FragmentMySendPost
import com.book.find.page.home.PreviewShuoShuoItem
import com.book.find.page.home.FragmentUserHomePagePost
import com.book.find.page.topic.FragmentTopicDetail
import com.book.find.page.topic.FragmentLastTopicList
import com.book.find.page.forum.send.ActivitySendForumPost
import com.frame.plank.bean.BookSayItemData
import com.book.find.R as FindR
import com.frame.plank.bean.BookTopicData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.ActivityCommonBind
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BlackUser
import com.frame.mine.databinding.MineItemBlackUserBinding
import com.frame.mine.page.blackuser.FragmentBlackUserList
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
import stub.server.FindArticle
import stub.server.FindColumn
import stub.server.FindData
import stub.server.FindPost
import stub.server.FindTopic
import stub.server.MineData
import stub.server.StubServer
import com.frame.mine.http.MineApi
import com.dorvilin.base.rxhttp.await.awaitOrNull
import testutil.connectWifi

/**
 * The community screens as the app opens them (routed fragments inside ActivityCommonBind),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindScreensTest {

  /**
   * A getter rather than a stored value, so every access reads the Application that Robolectric
   * made for the current test.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    // Runs before anything touches the router or the API, since both are set up against this
    // test's Application.
    AppHolder.setup(app, false)
    // ARouter keeps the Application it was first started with, and each test has a new one: routes
    // opened without a context (as the list rows open theirs) start from this test's application.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
      .apply { isAccessible = true }.set(null, app)
    // start gives the server's base URL, and assigning it here sends every API call made by the
    // screens and by MineApi to StubServer.
    ApiConfig.baseUrl = StubServer.start()
    // Another class may have left a login or blocked users behind (the database lives per process).
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
    // runBlocking on the IO dispatcher waits until every stored blocked user is deleted, so the
    // block list test starts from exactly the two rows it inserts.
    runBlocking(Dispatchers.IO) { appDb.blackUserDao.run { delete(*allBlackUser().toTypedArray()) } }
  }

  @After
  fun tearDown() {
    // Stopped after every test, so the next setUp starts the server again.
    StubServer.stop()
    // Logging out again keeps a login made by one test from reaching the next one.
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
    // Repeats the setUp cleanup, so blocked users inserted here are gone even for classes that
    // skip that setUp.
    runBlocking(Dispatchers.IO) { appDb.blackUserDao.run { delete(*allBlackUser().toTypedArray()) } }
  }

  /** Opens a fragment route inside the generic host, the way the app's callers do. */
  private fun <T : Fragment> openHosted(path: String, type: Class<T>, extras: (RouteRequest) -> Unit = {}): T {
    // The returned RouteRequest targets the generic bind-fragment host and carries the fragment
    // path; extras adds the screen's own arguments to it before navigation.
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", path, Int.MIN_VALUE, "KEY_EXTRA")
    extras(request)
    // With the Application as context, Robolectric only records the started intent and launches
    // nothing, so hosted builds the activity from it.
    request.navigate(app, null)
    // nextStartedActivity also removes the intent from the record, so later
    // peekNextStartedActivity checks see only activities started afterwards.
    return hosted(shadowOf(app).nextStartedActivity, type)
  }

  /** The fragment a started ActivityCommonBind hosts. */
  private fun <T : Fragment> hosted(intent: Intent, type: Class<T>): T {
    // setup takes the activity through create, start and resume, which attaches the routed
    // fragment.
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
    // Runs the main-looper work still queued, such as the fragment transaction, before the
    // fragment is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    // The !! fails the test when nothing sits in fl_content, and cast throws when the hosted
    // fragment is of another type.
    return type.cast(activity.supportFragmentManager.findFragmentById(R.id.fl_content))!!
  }

  /**
   * Every wait in this class goes through these fixed arguments, so the timing of all polls is
   * changed in one place.
   */
  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

  /**
   * toList copies the adapter's data, so a list taken before a reload keeps its old rows.
   */
  private fun FragmentRefreshList.rows(): List<Any> = adapter.data.toList()

  /** The topic rank. */
  @Test
  fun topicRankListsTopicsByTheirDiscussions() {
    // Topic t1 ends up with one discussion (p9) and t2 with two (p0 and p1), so the rank is
    // expected to put the busy topic before the quiet one.
    FindData.topics["t1"] = FindTopic("t1", "u1", "Quiet topic")
    FindData.topics["t2"] = FindTopic("t2", "u1", "Busy topic")
    // repeat(2) makes posts p0 and p1, both on topic t2.
    repeat(2) { FindData.posts["p$it"] = FindPost("p$it", 4, "u1").apply { topicId = "t2" } }
    FindData.posts["p9"] = FindPost("p9", 4, "u1").apply { topicId = "t1" }

    val fragment = openHosted("/find/FragmentRankTopicList", FragmentRankTopicList::class.java)
    waitUntil { fragment.rows().size == 2 }

    // Asserted only after the wait has seen both rows, so the order check does not race the load.
    assertEquals(listOf("Busy topic", "Quiet topic"), fragment.rows().map { (it as BookTopicData).topicName })

    // Creating a topic from the rank's title bar, logged in.
    connectWifi()
    // The registration result is discarded, and the login that follows gives the session that
    // creating a topic needs.
    runBlocking {
      MineApi.registerByEmail("host@example.org", "secret1", "").awaitOrNull()
      MineApi.login("host@example.org", "", "secret1") {}
    }
    val titleBar = fragment.getCommonActivity().simpleTitleBar!!.binding.flTitle
    // The test relies on the create action being the last child of the title bar's flTitle
    // container.
    titleBar.getChildAt(titleBar.childCount - 1).performClick()
    // Waits without consuming the intent, so the next line can still take it.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val send = hosted(shadowOf(app).nextStartedActivity, FragmentSendTopic::class.java).requireView()
    send.findViewById<TextView>(FindR.id.etName).text = "Lamplight"
    send.findViewById<TextView>(FindR.id.etInfo).text = "Lamplit reading"
    send.findViewById<View>(FindR.id.rbOk).performClick()
    // Polls the data that StubServer keeps, since the send page posts asynchronously.
    waitUntil { FindData.topics.values.any { it.name == "Lamplight" } }
    val made = FindData.topics.values.single { it.name == "Lamplight" }
    // The page takes the spaces out of its fields.
    assertEquals("Lamplitreading" to MineData.byAccount("host@example.org")!!.uuid, made.intro to made.uuid)
  }

  /** The error page (ErrorCallback) filled on a layout without a retry button: it shows its icon and text. */
  @Test
  fun anErrorPageWithoutARetryButtonShowsItsText() {
    // A bare layout with only an icon and a text view, so the callback is filled on a page that
    // has no retry button.
    val page = android.widget.LinearLayout(app).apply {
      addView(android.widget.ImageView(app).apply { id = com.frame.plank.R.id.ivIcon })
      addView(TextView(app).apply { id = com.frame.plank.R.id.tvText })
    }
    // order fills page from the ErrorConfig; the test only needs it to finish without a retry
    // button and to write msg into tvText.
    ForwardingCallbacks(ErrorConfig(msg = "Nothing here yet", rbText = "Retry", rbPressed = {})).order(app, page)
    assertEquals("Nothing here yet", page.findViewById<TextView>(com.frame.plank.R.id.tvText).text.toString())
  }

  /** The block list (ForumDetailScreensTest blocks from a post). */
  @Test
  fun blockedUsersAreListedAndRemovedFromTheBlockList() {
    runBlocking(Dispatchers.IO) {
      // Inserted straight into Room, so the list reads them from the database and not from the
      // server.
      appDb.blackUserDao.insert(BlackUser("u7", "Noisy reader", ""), BlackUser("u8", "Loud reader", ""))
    }

    val fragment = openHosted("/mine/FragmentBlackUserList", FragmentBlackUserList::class.java)
    waitUntil { fragment.rows().size == 2 }
    // Compared as sets because the order in which the list shows the rows is not asserted.
    assertEquals(setOf("Noisy reader", "Loud reader"), fragment.rows().map { (it as BlackUser).name }.toSet())

    // The first row is noted before the removal, so the expected survivor can be worked out
    // whatever the order.
    val first = fragment.rows()[0] as BlackUser
    val list = fragment.getRecyclerView()
    // A RecyclerView without a size binds no rows, so it is measured and laid out at 1080 by 1920
    // before a view holder is asked for.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val row = list.findViewHolderForAdapterPosition(0)!!.itemView
    MineItemBlackUserBinding.bind(row).tvRemove.performClick()
    // The row count falls to 1 once the removal reaches the adapter.
    waitUntil { fragment.rows().size == 1 }

    val left = runBlocking(Dispatchers.IO) { appDb.blackUserDao.allBlackUser() }
    // If the first row was u7, then u8 is the only uuid expected left in the database, and the
    // other way round.
    assertEquals(listOf(if (first.uuid == "u7") "u8" else "u7"), left.map { it.uuid })
  }

  /** A column's page. */
  @Test
  fun columnDetailShowsTheColumnThenItsArticles() {
    FindData.columns[7L] = FindColumn(7L, "Night reading").apply { intro = "Books for late hours" }
    FindData.articles[70L] = FindArticle(70L, 7L, "u1", "First lamp", "text one")
    FindData.articles[71L] = FindArticle(71L, 7L, "u1", "Second lamp", "text two")
    // Article 80 belongs to column 8, so it must not appear on column 7's page.
    FindData.articles[80L] = FindArticle(80L, 8L, "u1", "Elsewhere", "another column")

    val fragment = openHosted("/find/FragmentColumnDetail", FragmentFindSubjectDetail::class.java) {
      // The id goes in as the string "7" and refers to the column stored under key 7L.
      it.putString("id", "7")
    }
    // Three rows: the column's header row followed by its two articles.
    waitUntil { fragment.rows().size == 3 }

    val rows = fragment.rows()
    assertEquals("Night reading", (rows[0] as ColumnData).name)
    // Only the two articles of column 7, compared as a set since their order is not asserted.
    assertEquals(setOf("First lamp", "Second lamp"), rows.drop(1).map { (it as ColumnArticle).articleName }.toSet())
  }

  /** Reading an article. */
  @Test
  fun articleDetailShowsTheArticleItsCommentCountAndComments() {
    FindData.columns[7L] = FindColumn(7L, "Night reading")
    val article = FindArticle(70L, 7L, "u1", "First lamp", "text one")
    // Comments are stored as raw field maps on the article, each tied to article 70.
    article.comments.add(mapOf("id" to 1, "subject_article_id" to 70, "uuid" to "u2", "comment_content" to "Lovely", "status" to 1))
    article.comments.add(mapOf("id" to 2, "subject_article_id" to 70, "uuid" to "u3", "comment_content" to "Too short", "status" to 1))
    FindData.articles[70L] = article

    val fragment = openHosted("/find/FragmentSubjectArticleDetail", FragmentSubjectArticleDetail::class.java) {
      it.putString("id", "70")
    }
    // Four rows: the article, a title row carrying the comment count, then the two comments.
    waitUntil { fragment.rows().size == 4 }

    val rows = fragment.rows()
    assertEquals("First lamp", (rows[0] as ColumnArticle).articleName)
    // The title row ends in the comment count, 2 here.
    assertEquals("评论  2", (rows[1] as DetailTitleData).title)
    assertEquals(listOf("Lovely", "Too short"), rows.drop(2).map { (it as ArticleComment).commentContent })
    // The bottom bar's counter shows the same count as the title row.
    assertEquals("2", fragment.viewBinding.tvCommentNum.text.toString())
  }

  /** A topic's page. */
  @Test
  fun topicDetailShowsTheTopicThenItsMostLikedDiscussionsFirst() {
    FindData.topics["t1"] = FindTopic("t1", "u1", "Night owls").apply { intro = "Reading after dark" }
    FindData.posts["d1"] = FindPost("d1", 4, "u1").apply { topicId = "t1"; title = "Quiet one" }
    // d2 carries two likes and d1 none, so the hot list is expected to put d2 first.
    FindData.posts["d2"] = FindPost("d2", 4, "u2").apply { topicId = "t1"; title = "Loved one"; likes.addAll(listOf("u3", "u4")) }
    // d3 belongs to topic t9, which is why the discussion count of t1 reads "2".
    FindData.posts["d3"] = FindPost("d3", 4, "u2").apply { topicId = "t9"; title = "Elsewhere" }

    val fragment = openHosted("/find/FragmentTopicDetail", FragmentTopicDetail::class.java) {
      it.putString("topicId", "t1")
    }
    val name = fragment.requireView().findViewById<TextView>(FindR.id.tvTopicName)
    // The header fills only after its load finishes, so the topic name is awaited before the count
    // is read.
    waitUntil { name.text.toString() == "Night owls" }
    assertEquals("2", fragment.requireView().findViewById<TextView>(FindR.id.tvDiscussNum).text.toString())

    var hot: FragmentHotTopicList? = null
    waitUntil {
      // The pager adds the hot list as a child fragment after the page opens, so both its presence
      // and its rows are polled together.
      hot = fragment.childFragmentManager.fragments.filterIsInstance<FragmentHotTopicList>().firstOrNull()
      hot?.isAdded == true && hot!!.rows().size == 2
    }
    assertEquals(listOf("Loved one", "Quiet one"), hot!!.rows().map { (it as BookSayItemData).title })

    // A discussion's row opens its detail.
    val list = hot!!.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // The first row is "Loved one", the discussion with the most likes.
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val detail = hosted(shadowOf(app).nextStartedActivity, FragmentDiscussDetail::class.java)
    // The detail loads asynchronously, so its rows are awaited before the first one is read.
    waitUntil { detail.rows().isNotEmpty() }
    assertEquals("Loved one", (detail.rows()[0] as BookSayItemData).title)
  }

  /** A discussion posted from a topic's page reloads the page's counts and its latest list. */
  @Test
  fun aDiscussionPostedFromATopicShowsInItsCountsAndLatestList() {
    FindData.topics["t1"] = FindTopic("t1", "u1", "Night owls")
    FindData.posts["d1"] = FindPost("d1", 4, "u1").apply { topicId = "t1"; title = "Quiet one" }
    connectWifi()
    runBlocking {
      MineApi.registerByEmail("owl@example.org", "secret1", "").awaitOrNull()
      MineApi.login("owl@example.org", "", "secret1") {}
    }
    val fragment = openHosted("/find/FragmentTopicDetail", FragmentTopicDetail::class.java) { it.putString("topicId", "t1") }
    val discussions = fragment.requireView().findViewById<TextView>(FindR.id.tvDiscussNum)
    // The header starts at one discussion, d1, before anything is posted.
    waitUntil { discussions.text.toString() == "1" }
    // Moving the pager to its second page without animation creates the latest list as a child
    // fragment.
    fragment.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(FindR.id.viewPage2).setCurrentItem(1, false)
    var latest: FragmentLastTopicList? = null
    waitUntil {
      latest = fragment.childFragmentManager.fragments.filterIsInstance<FragmentLastTopicList>().firstOrNull()
      latest?.isAdded == true && latest!!.rows().size == 1
    }

    postDiscussionFrom(fragment, "Candles, for the quiet")

    // Both the header count (1 to 2) and the latest list (1 row to 2) must refresh from the one
    // result.
    waitUntil { discussions.text.toString() == "2" && latest!!.rows().size == 2 }
    // The newly posted discussion is expected at the top of the latest list.
    assertEquals("Candles, for the quiet", (latest!!.rows()[0] as BookSayItemData).content)
  }

  /** A topic's page rebuilt with its activity (the screen turned) gets its two lists again. */
  @Test
  fun aRebuiltTopicPageGetsItsListsAgain() {
    FindData.topics["t1"] = FindTopic("t1", "u1", "Night owls")
    FindData.posts["d1"] = FindPost("d1", 4, "u1").apply { topicId = "t1"; title = "Quiet one" }
    // Built inline instead of through openHosted, because the test keeps the activity controller
    // to recreate it.
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentTopicDetail", Int.MIN_VALUE, "KEY_EXTRA")
      .apply { putString("topicId", "t1") }.navigate(app, null)
    val controller = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup()
    // The activity is looked up on each call, since recreate replaces it with a new instance.
    val pages = { controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(FindR.id.viewPage2).adapter?.itemCount }
    waitUntil { pages() == 2 }
    // recreate destroys the activity and builds a new one, which restores its fragments from saved
    // state.
    controller.recreate()
    // The new activity must again reach two pages on its own.
    waitUntil { pages() == 2 }
    assertEquals(2, pages())
  }

  /** Posts [text] through the send page that the topic page's 发帖 opens, and hands its result back. */
  private fun postDiscussionFrom(fragment: FragmentTopicDetail, text: String) {
    // llAction starts the send activity, and the topic page waits for its result.
    fragment.requireView().findViewById<View>(FindR.id.llAction).performClick()
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    // The intent is kept because receiveResult matches the reply to this request.
    val asked = shadowOf(app).nextStartedActivity
    // Built from the recorded intent, so the send page gets the topic arguments the topic page put
    // into it.
    val send = Robolectric.buildActivity(ActivitySendForumPost::class.java, asked).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    send.viewBinding.etContent.setText(text)
    // The title bar's right text submits the post.
    send.simpleTitleBar!!.rightText!!.performClick()
    // The send page finishes once the post is accepted, and its result is set at that point.
    waitUntil { send.isFinishing }
    // Delivers the send page's result code and intent to the topic page's activity as the answer
    // to the recorded request, which is what triggers the reload.
    shadowOf(fragment.requireActivity()).receiveResult(asked, shadowOf(send).resultCode, shadowOf(send).resultIntent)
  }

  /** After a discussion is posted from a topic's page, pulling its hot list lists both discussions. */
  @Test
  fun aPulledHotListShowsEveryDiscussionOfTheTopic() {
    FindData.topics["t1"] = FindTopic("t1", "u1", "Night owls")
    FindData.posts["d1"] = FindPost("d1", 4, "u1").apply { topicId = "t1"; content = "Finn's one" }
    connectWifi()
    runBlocking {
      MineApi.registerByEmail("owl@example.org", "secret1", "").awaitOrNull()
      MineApi.login("owl@example.org", "", "secret1") {}
    }
    val fragment = openHosted("/find/FragmentTopicDetail", FragmentTopicDetail::class.java) { it.putString("topicId", "t1") }
    var hot: FragmentHotTopicList? = null
    waitUntil {
      hot = fragment.childFragmentManager.fragments.filterIsInstance<FragmentHotTopicList>().firstOrNull()
      hot?.isAdded == true && hot!!.rows().size == 1
    }
    postDiscussionFrom(fragment, "Candles, for the quiet")

    // Clears the recorded requests, so only those made by the refresh below are counted.
    StubServer.received.clear()
    hot!!.autoRefresh()
    // Reads the page parameter of each hot-ordered request for the topic's discussions, in the
    // order received.
    val hotPages = { StubServer.received.filter { it.path == "v1/says/topic_says" && it.param("order") == "hot" }.map { it.param("page") } }
    // The refresh must ask for page 1 and then page 2, exactly those two and in that order.
    waitUntil { hotPages() == listOf("1", "2") }
    // The new discussion is expected above the existing one.
    assertEquals(listOf("Candles, for the quiet", "Finn's one"), hot!!.rows().map { (it as BookSayItemData).content })
    // Both rows are laid out on the screen, one under the other.
    val list = hot!!.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    // The second row's top must lie strictly inside the list, below the first row; a missing view
    // holder falls back to 0, which fails the range check.
    assertTrue((list.findViewHolderForAdapterPosition(1)?.itemView?.top ?: 0) in 1 until list.height)
  }

  /** Writing an article. */
  @Test
  fun anArticleSentToAColumnIsStoredUnderItsWriter() {
    FindData.columns[7L] = FindColumn(7L, "Night reading")
    runBlocking {
      MineApi.registerByEmail("writer@example.org", "secret1", "").awaitOrNull()
      MineApi.login("writer@example.org", "", "secret1") {}
    }
    // The writer's uuid is read from the account data after registration, so the test can match
    // the article's author.
    val writer = MineData.byAccount("writer@example.org")!!.uuid

    val fragment = openHosted("/find/fragment_send_subject_article", FragmentSendSubjectArticle::class.java) {
      it.putString("id", "7")
    }
    fragment.viewBinding.etTitle.setText("Lamps at midnight")
    // "A quiet page. " is 14 characters, so 60 repetitions give 840 characters of content.
    fragment.viewBinding.etContent.setText("A quiet page. ".repeat(60))
    fragment.viewBinding.rbOk.performClick()
    // The article shows up in FindData once the page has sent it to StubServer.
    waitUntil { FindData.articles.values.any { it.name == "Lamps at midnight" } }

    val sent = FindData.articles.values.single { it.name == "Lamps at midnight" }
    assertEquals(7L, sent.subjectId)
    // The article is expected stored under the logged-in account's uuid.
    assertEquals(writer, sent.uuid)
  }

  /** Discussing a topic. */
  @Test
  fun aDiscussionSentToATopicIsStoredUnderItWithItsTitle() {
    FindData.topics["t1"] = FindTopic("t1", "u1", "Night owls")
    connectWifi()
    runBlocking {
      MineApi.registerByEmail("owl@example.org", "secret1", "").awaitOrNull()
      MineApi.login("owl@example.org", "", "secret1") {}
    }
    val fragment = openHosted("/find/FragmentSendDiscuss", FragmentSendDiscuss::class.java) {
      it.putString("topicId", "t1")
    }
    val page = fragment.requireView()
    page.findViewById<TextView>(FindR.id.etTitle).text = "Lamps or candles"
    page.findViewById<TextView>(FindR.id.etContent).text = "Which light keeps you reading?"
    page.findViewById<View>(FindR.id.rbOk).performClick()
    waitUntil { FindData.posts.values.any { it.title == "Lamps or candles" } }

    val sent = FindData.posts.values.single { it.title == "Lamps or candles" }
    // The discussion is stored with type 4, the same type this class gives the discussions it
    // seeds.
    assertEquals(4, sent.type)
    assertEquals("t1", sent.topicId)
    assertEquals(MineData.byAccount("owl@example.org")!!.uuid, sent.uuid)
  }

  /** A user's home page, follow and unfollow. */
  @Test
  fun aUsersHomePageFollowsThemAndOpensTheListOfTheirPosts() {
    // The fan is logged in and the page opened is the poet's, so it shows another user's home
    // page.
    val poet = signInAFanOfAPoet()
    FindData.posts["s1"] = FindPost("s1", 2, poet).apply { content = "First light" }
    FindData.posts["s2"] = FindPost("s2", 2, poet).apply { content = "Second light" }

    val home = openUserHomePage(poet)
    var preview: FragmentMySendPost? = null
    waitUntil {
      preview = home.supportFragmentManager.fragments.filterIsInstance<FragmentMySendPost>().firstOrNull()
      // The follow button also has to have a click listener before it is tapped, since a click
      // without one would do nothing.
      preview?.rows()?.isNotEmpty() == true && home.viewBinding.tvAddFriend.hasOnClickListeners()
    }
    // Scrolled all the way up, the list stays below the title bar.
    home.viewBinding.appBar.setExpanded(false, false)
    // Waits until the bar has scrolled up (its top is negative) and the pager has finished its new
    // layout, before positions are compared.
    waitUntil { home.viewBinding.appBar.top < 0 && !home.viewBinding.viewPage2.isLayoutRequested }
    // The pager's top may not rise above the bottom of rlTitle.
    assertTrue(home.viewBinding.viewPage2.top >= home.viewBinding.rlTitle.bottom)
    home.viewBinding.tvAddFriend.performClick()
    // The expected label comes from the app's string resources, so the test does not depend on the
    // wording.
    val followed = home.getString(FindR.string.find_yiguanzhu)
    waitUntil { home.viewBinding.tvAddFriend.text.toString() == followed }
    // The follow must reach the fan's record in MineData as well as the button's label.
    assertTrue(poet in MineData.byAccount("fan@example.org")!!.following)
    // A second tap unfollows, once the button's double-tap guard (500 ms of wall time) has passed.
    val followedAt = System.currentTimeMillis()
    // Waits 600 ms of wall time, more than the 500 ms guard, before the second tap.
    waitUntil { System.currentTimeMillis() - followedAt > 600 }
    home.viewBinding.tvAddFriend.performClick()
    waitUntil { home.viewBinding.tvAddFriend.text.toString() == home.getString(FindR.string.find_guanzhu_plus) }
    // After the second tap the poet is gone from the fan's following list.
    assertTrue(poet !in MineData.byAccount("fan@example.org")!!.following)

    // The preview of their posts opens the whole list, each kind of post in its own row.
    val previews = preview!!.getRecyclerView().apply { layout(0, 0, 1080, 1920) }
    previews.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The preview click starts the full list hosted in ActivityCommonBind.
    val list = hosted(shadowOf(app).nextStartedActivity, FragmentUserHomePagePost::class.java)
    waitUntil { list.rows().size == 2 }
    // Both of the poet's posts, compared as a set.
    assertEquals(setOf("First light", "Second light"), list.rows().map { (it as BookSayItemData).content }.toSet())
  }

  /** Registers a poet and a fan, signs the fan in and gives the poet's uuid. */
  private fun signInAFanOfAPoet(): String {
    // Both accounts are registered, but only the fan logs in.
    runBlocking {
      MineApi.registerByEmail("poet@example.org", "secret1", "").awaitOrNull()
      MineApi.registerByEmail("fan@example.org", "secret1", "").awaitOrNull()
      MineApi.login("fan@example.org", "", "secret1") {}
    }
    return MineData.byAccount("poet@example.org")!!.uuid
  }

  /**
   * Opens the home page route, which starts its own activity rather than ActivityCommonBind.
   */
  private fun openUserHomePage(uuid: String): ActivityUserHomePage {
    RouteRequest.fromUri("/find/userHomePage").apply { putString("uuid", uuid) }.navigate(app, null)
    return Robolectric.buildActivity(ActivityUserHomePage::class.java, shadowOf(app).nextStartedActivity).setup().get()
  }

  /** Another user's home page previews their posts and none of the viewer's own articles. */
  @Test
  fun anotherUsersHomePageShowsNoneOfTheViewersArticles() {
    val poet = signInAFanOfAPoet()
    FindData.posts["s1"] = FindPost("s1", 2, poet).apply { content = "First light" }
    FindData.columns[7L] = FindColumn(7L, "Night reading")
    // An article written by the fan, the viewer, in column 7; the poet's page must not show it.
    FindData.articles[70L] = FindArticle(70L, 7L, MineData.byAccount("fan@example.org")!!.uuid, "Fan's lamp", "text one")

    val home = openUserHomePage(poet)
    var preview: FragmentMySendPost? = null
    waitUntil {
      preview = home.supportFragmentManager.fragments.filterIsInstance<FragmentMySendPost>().firstOrNull()
      preview?.rows()?.isNotEmpty() == true
    }
    // Comparing the list of classes checks both that there is exactly one row and that it is a
    // post preview, not an article row.
    assertEquals(listOf(PreviewShuoShuoItem::class.java), preview!!.rows().map { it.javaClass })
  }

  /** Publishing a book list. */
  @Test
  fun aBookListIsPublishedWithItsTagTitleAndBooks() {
    runBlocking {
      MineApi.registerByEmail("lister@example.org", "secret1", "").awaitOrNull()
      MineApi.login("lister@example.org", "", "secret1") {}
    }
    val fragment = openHosted("/find/FragmentSendRecommendBook", FragmentSendRecommend::class.java) {
      it.putString("tagId", "3")
    }
    // The shelf's picker (another part) answers the chosen books' UUIDs; the page reads them from the shelf.
    BookShelfData(bookUUID = "u7", bookMainId = "b7", name = "The Night Library").save()
    fragment.requireView().findViewById<View>(FindR.id.flAddBook).performClick()
    // Answers the picker's request with RESULT_OK and the chosen UUID under "ids", plus the extra
    // key and value the page's result reader receives.
    shadowOf(fragment.requireActivity()).receiveResult(shadowOf(app).nextStartedActivity, android.app.Activity.RESULT_OK, Intent().putExtra("ids", "u7").putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"))
    // The chosen book is in the view model's items once the page has read it from the shelf.
    waitUntil { fragment.viewModel.items.isNotEmpty() }
    // Removes the shelf row again, so it does not stay behind for later tests.
    org.litepal.LitePal.deleteAll(BookShelfData::class.java, "bookMainId = ?", "b7")
    val page = fragment.requireView()
    page.findViewById<TextView>(FindR.id.etTitle).text = "Books for long nights"
    page.findViewById<TextView>(FindR.id.etContent).text = "Three that kept me up"
    page.findViewById<View>(FindR.id.rbOk).performClick()
    waitUntil { FindData.posts.values.any { it.title == "Books for long nights" } }

    val sent = FindData.posts.values.single { it.title == "Books for long nights" }
    assertEquals(3, sent.type)
    assertEquals(3, sent.tagId)
    // The post carries the book's main id, b7, and not the UUID u7 that the picker answered with.
    assertEquals(listOf("b7"), sent.bookIds)
    // The page closes with its loading closed.
    waitUntil { fragment.requireActivity().isFinishing }
    // Once the page is finishing, no UglyLoadingDialog may still be showing.
    assertTrue(ShadowDialog.getShownDialogs().none { it is UglyLoadingDialog && it.isShowing })
  }
}
