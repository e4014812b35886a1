/*
 * Checks home's tabs and the path from a tapped push notification to its target, each test
 * building home against a new StubServer. setUp also empties ActivityCheckHelper's stack, so no
 * activity left by an earlier class counts as running. home() records what it builds in last, so
 * tearDown can wait for the find tab's list loads to finish before the server stops. Tabs are
 * chosen by clicking the bottom bar's children and waiting until the matching fragment is resumed.
 */
package com.frame.home.page.home

import activity.ActivityCheckHelper
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.R
import androidx.datastore.preferences.core.edit
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import com.frame.plank.datastore.EnvironmentStore
import kotlinx.coroutines.runBlocking
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.widget.ui.ActivityCommonBind
import com.book.find.page.home.ActivityUserHomePage
import com.book.find.page.FragmentBookFind
import com.frame.book.page.FragmentBookCity
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.mine.page.FragmentMine
import com.frame.mine.page.setting.ActivitySetting
import com.frame.book.page.search.ActivitySearch
import com.book.find.page.rss.manage.RssSourceActivity
import java.time.Duration
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushManager
import stub.server.ConfigData
import stub.server.StubServer

/**
 * Home's tabs and its push notification, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

  @Before
  fun setUp() {
    val url = StubServer.start()
    // commit writes synchronously, so updateEnvironment sees the new address.
    EnvironmentStore.sp.edit().putString(EnvironmentStore.KEY_SERVER_URL, url).commit()
    EnvironmentManager.updateEnvironment()
    // An earlier test's chosen API site (a static, kept across tests) names that test's stopped server.
    ApiConfig.baseUrl = url
    // The router keeps the first test's Application; the tapped target is started on this one.
    routerAt(RuntimeEnvironment.getApplication())
    // No forced version left in DataStoreHome by an earlier start in this process.
    runBlocking { DataStoreHome.getDataStore().edit { it.clear() } }
    // Activities earlier classes left open (Robolectric destroys none) are off the app's stack: no home runs yet.
    while (ActivityCheckHelper.activityCount > 0) ActivityCheckHelper.onActivityDestroyed(ActivityCheckHelper.currentActivity)
  }

  /**
   * The home built last by home(); it stays null when a test builds none, and then tearDown has
   * nothing to wait for.
   */
  private var last: ActivityHome? = null

  @After
  fun tearDown() {
    // The find tab's list loads twice (cached, then network): its answers are not left to the next class.
    val lists = { last?.supportFragmentManager?.fragments.orEmpty().flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<com.book.find.page.recommend.FragmentRecommend>() }
    // lists() is looked up again each round; the wait ends when no child job in any
    // FragmentRecommend view model's scope is active, and the !! rests on viewModelScope always
    // having a Job.
    testutil.waitUntil(1500, 0) { lists().all { it.recommendViewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]!!.children.none { c -> c.isActive } } }
    routerBack()
    StubServer.stop()
  }

  private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(200, 0, done)

  private fun home(intent: Intent? = null): ActivityHome {
    val home = Robolectric.buildActivity(ActivityHome::class.java, intent).setup().get().also { last = it }
    idleUntil { home.binding.nvBottom.childCount > 0 }
    return home
  }

  @Test
  fun aNotificationOpensHomeAndThenItsTarget() {
    // The push SDK hands the tap to the handler the app set at start (PlankApp: AppUiHelper).
    PushManager.openNotification(RuntimeEnvironment.getApplication(), "title", "content", "/find/userHomePage")
    // The tap starts home on the application, with the route in EXTRA_PUSH_EXTRAS; home itself is
    // not built yet.
    val toHome = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(ActivityHome::class.java.name, toHome.component?.className)
    assertEquals("/find/userHomePage", toHome.getStringExtra("EXTRA_PUSH_EXTRAS"))

    // Home built from that Intent starts the route's target, taken from the application's list of
    // starts.
    home(toHome)
    val target = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(ActivityUserHomePage::class.java.name, target.component?.className)
  }

  @Test
  fun eachTabButtonOpensItsScreen() {
    val home = home()
    val screens: List<Class<*>> = listOf(
      FragmentMeshBookStore::class.java, FragmentBookCity::class.java, FragmentBookFind::class.java, FragmentMine::class.java
    )
    // Only resumed fragments of the four tab classes count, so a page kept alive off screen is
    // left out.
    fun shown() = home.supportFragmentManager.fragments.filter { it.isResumed && it.javaClass in screens }
    // The first tab last, so that each tap changes the page whichever tab was kept from before.
    for (index in listOf(1, 2, 3, 0)) {
      home.binding.nvBottom.getChildAt(index).performClick()
      // Waits until exactly the tapped tab's fragment is resumed, then checks that the pager moved
      // to the same index.
      idleUntil { shown().map { it.javaClass } == listOf(screens[index]) }
      assertEquals(index, home.binding.viewPage2.currentItem)
      assertEquals(listOf(screens[index]), shown().map { it.javaClass })
    }
  }

  @Test
  fun eachTabsMainEntriesOpenTheirPages() {
    val home = home()
    val app = RuntimeEnvironment.getApplication()
    // Taps a tab, waits for a resumed fragment of the type, and returns the first fragment of that
    // type.
    fun <T> tab(index: Int, type: Class<T>): T {
      home.binding.nvBottom.getChildAt(index).performClick()
      idleUntil { home.supportFragmentManager.fragments.any { it.isResumed && type.isInstance(it) } }
      return type.cast(home.supportFragmentManager.fragments.first { type.isInstance(it) })
    }
    // What a tap opens: the routed fragment of the common host, else the activity.
    fun opens(view: View): String? {
      view.performClick()
      var started: Intent? = null
      // The application's list is read first and the activity's second, since a start may be
      // recorded on either.
      idleUntil { (shadowOf(app).nextStartedActivity ?: shadowOf(home).nextStartedActivity)?.also { started = it } != null }
      // A start to the common host carries its route in KEY_FRAGMENT; any other start falls back
      // to its class name.
      return started?.getStringExtra("KEY_FRAGMENT") ?: started?.component?.className
    }
    val shelf = tab(0, FragmentMeshBookStore::class.java).viewBinding
    assertEquals(ActivitySearch::class.java.name, opens(shelf.llSearch))
    assertEquals("/book/FragmentReadHistory", opens(shelf.llReadHistory))
    val city = tab(1, FragmentBookCity::class.java).requireView()
    assertEquals(ActivitySearch::class.java.name, opens(city.findViewById(com.frame.book.R.id.ivSearch)))
    val find = tab(2, FragmentBookFind::class.java).viewBinding
    // The find tab sets tvRss's listener only after it loads, so the tap waits until one is set.
    idleUntil { find.tvRss.hasOnClickListeners() }
    assertEquals(RssSourceActivity::class.java.name, opens(find.tvRss))
    val mine = tab(3, FragmentMine::class.java).viewBinding
    assertEquals(ActivitySetting::class.java.name, opens(mine.llSetting))
    assertEquals("/mine/FragmentUseHelp", opens(mine.llUserHelp))
    assertEquals("/fengshen/fragment_source_manager", opens(mine.llSourceManager))
  }
}
