package com.book.find.page

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.book.find.databinding.FindItemBestRecommendTabBinding
import com.book.find.page.recommend.FragmentRecommend
import com.book.find.page.recommend.RecommendTabData
import org.junit.Assert.assertTrue
import androidx.fragment.app.Fragment
import androidx.room.p_2
import app.AppHolder
import app.router.RouteRequest
import com.base.durian.soon.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindDialogHuifuBinding
import com.book.find.page.detail.DetailTitleData
import com.book.find.page.forum.FragmentForumDetail
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.http.MineApi
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.ui.ActivityCommonBind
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
import stub.server.FindComment
import stub.server.FindData
import stub.server.FindPost
import stub.server.MineData
import stub.server.StubServer

/**
 * A circle post's detail as the feed opens it (/find/FragmentForumDetail inside ActivityCommonBind),
 * against the stand-in server: the post and its comments, then liking, favouring and commenting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumDetailScreensTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()
  private lateinit var reader: String

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    ApiConfig.baseUrl = StubServer.start()
    runBlocking {
      MineApi.registerByEmail("reader@example.org", "secret1", "").awaitOrNull()
      MineApi.login("reader@example.org", "", "secret1") {}
    }
    reader = MineData.byAccount("reader@example.org")!!.uuid
    FindData.posts["p1"] = FindPost("p1", 2, "u1").apply { content = "What are you reading tonight?" }
    FindData.comments["c1"] = FindComment("c1", "p1", "u2", "A ghost story")
  }

  @After
  fun tearDown() {
    StubServer.stop()
  }

  private fun openDetail(): FragmentForumDetail {
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentForumDetail", Int.MIN_VALUE, "KEY_EXTRA")
    request.putString("id", "p1")
    request.navigate(app, null)
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentForumDetail
  }

  private fun waitUntil(check: () -> Boolean) {
    repeat(300) {
      shadowOf(Looper.getMainLooper()).idle()
      if (check()) return
      Thread.sleep(10)
    }
  }

  private fun FragmentRefreshList.rows(): List<Any> = adapter.data.toList()

  private fun Fragment.view(id: Int) = requireView().findViewById<android.view.View>(id)

  @Test
  fun postDetailShowsThePostThenItsCommentCountAndComments() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    val rows = fragment.rows()
    assertEquals("What are you reading tonight?", (rows[0] as BookSayItemData).content)
    assertEquals(1, rows.filterIsInstance<DetailTitleData>().size)
    assertEquals("A ghost story", (rows[2] as BookPostCommentData).content)
  }

  @Test
  fun likingFavouringAndCommentingReachTheServer() {
    val fragment = openDetail()
    waitUntil { fragment.rows().size == 3 }

    fragment.view(com.book.find.R.id.llZan).performClick()
    waitUntil { reader in FindData.posts["p1"]!!.likes }
    fragment.view(com.book.find.R.id.llCollect).performClick()
    waitUntil { reader in FindData.posts["p1"]!!.favs }

    fragment.showReplyDialog("p1", null)
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().single()
    val input = FindDialogHuifuBinding.bind(dialog.requireView())
    input.etInput.setText("Mine too")
    input.tvSure.performClick()
    waitUntil { FindData.comments.values.any { it.content == "Mine too" } }

    assertEquals(setOf(reader), FindData.posts["p1"]!!.likes.toSet())
    assertEquals(reader, FindData.comments.values.single { it.content == "Mine too" }.uuid)
  }

  // Moves to FindScreensTest once /mine/UserCenterService is built: the ad row between the lists asks it
  // whether the user is a VIP.
  @Test
  fun bookListTabShowsAllListsThenThoseOfTheChosenTag() {
    fun <T : Fragment> openHosted(path: String, type: Class<T>): T {
      p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", path, Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
      val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
      shadowOf(Looper.getMainLooper()).idle()
      return type.cast(activity.supportFragmentManager.findFragmentById(R.id.fl_content))!!
    }
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Dragons to start with"; tagId = 1 }
    FindData.posts["r2"] = FindPost("r2", 3, "u1").apply { title = "Cosy mysteries"; tagId = 3 }

    val find = openHosted("/find/FragmentFind", FragmentBookFind::class.java)
    find.viewBinding.llRecommend.performClick()
    var tab: FragmentRecommend? = null
    fun lists() = tab!!.rows().filterIsInstance<BookSayItemData>().map { it.title }.toSet()
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentRecommend>().firstOrNull()
      tab?.isAdded == true && tab!!.rows().filterIsInstance<BookSayItemData>().size == 2
    }
    assertEquals(setOf("Dragons to start with", "Cosy mysteries"), lists())
    assertTrue(tab!!.rows().first() is RecommendTabData)

    val list = tab!!.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val tabs = FindItemBestRecommendTabBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).llTabs
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "悬疑" }.performClick()
    waitUntil { lists() == setOf("Cosy mysteries") }
    assertEquals(setOf("Cosy mysteries"), lists())
  }
}
