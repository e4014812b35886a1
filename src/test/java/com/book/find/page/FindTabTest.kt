package com.book.find.page

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.p_2
import app.AppHolder
import com.base.durian.soon.R
import com.book.find.databinding.FindItemBestRecommendTabBinding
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
import stub.server.FindData
import stub.server.FindPost
import stub.server.StubServer

/**
 * The find tab's book lists (job 63, browse), against the stand-in server. The page binds an ad row, and
 * AdManager reads the stored ad configuration once and keeps it for the life of the process, as on a
 * device. The extra instrumented package gives this class a sandbox of its own (a process of its own), so
 * the other tests still start with an AdManager that has read nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.book.find.page"])
class BookListTabTest {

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

  @Test
  fun bookListTabShowsAllListsThenThoseOfTheChosenTag() {
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Dragons to start with"; tagId = 1 }
    FindData.posts["r2"] = FindPost("r2", 3, "u1").apply { title = "Cosy mysteries"; tagId = 3 }

    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentFind", Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
    val host = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val find = host.supportFragmentManager.findFragmentById(R.id.fl_content) as FragmentBookFind
    find.viewBinding.llRecommend.performClick()
    var tab: FragmentRecommend? = null
    fun lists() = tab!!.adapter.data.filterIsInstance<BookSayItemData>().map { it.title }.toSet()
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentRecommend>().firstOrNull()
      tab?.isAdded == true && tab!!.adapter.data.filterIsInstance<BookSayItemData>().size == 2
    }
    assertEquals(setOf("Dragons to start with", "Cosy mysteries"), lists())
    assertTrue(tab!!.adapter.data.first() is RecommendTabData)

    val list = tab!!.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val tabs = FindItemBestRecommendTabBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).llTabs
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "悬疑" }.performClick()
    waitUntil { lists() == setOf("Cosy mysteries") }
    assertEquals(setOf("Cosy mysteries"), lists())
  }
}
