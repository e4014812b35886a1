/*
 * Drives the mine tab of ActivityHome end to end in Robolectric. The activity is built, the fourth
 * bottom-bar button is clicked, and the resumed FragmentMine's views are read and clicked. setUp
 * points ARouter at this test's application and prepares the StubServer through
 * testutil.serveLoggedOut. tearDown restores ARouter's context and stops the server. mineTab is
 * the shared path into the page; the tests differ in whether an account logs in before home
 * starts.
 */
package com.frame.home.page.home

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.page.FragmentMine
import com.frame.mine.R
import com.frame.mine.routerAt
import com.frame.mine.http.MineApi
import com.frame.mine.kit.UserCenter
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.http.env.EnvironmentManager
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.runBlocking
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
import stub.server.MineData
import stub.server.StubServer

/**
 * (With the other tests that start home: a home started before the source screens' tests makes
 * ChangeBookSourceTest time out in the whole run.)
 * The mine tab (home's fourth tab) as a user reaches it: home starts, the tab button is tapped, the
 * page shows the logged-in user from the stand-in server and opens its entries.
 */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun setUp() {
        routerAt(RuntimeEnvironment.getApplication())
        testutil.serveLoggedOut()
    }

    @After
    fun tearDown() {
        com.frame.mine.routerBack()
        StubServer.stop()
    }

    private fun idleUntil(done: () -> Boolean) = testutil.waitUntil(300, 0, done)

    /**
     * Returns the home activity and its mine fragment once the fragment is resumed. If the wait
     * runs out, mine stays null and the final !! fails the test.
     */
    private fun mineTab(): Pair<ActivityHome, FragmentMine> {
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().get()
        // The bottom bar fills its buttons after setup returns, so the test waits for all four
        // before reading the one at index 3.
        idleUntil { home.binding.nvBottom.childCount == 4 }
        val tab = home.binding.nvBottom.getChildAt(3)
        // Checking the label makes a change in tab order fail here rather than on the wrong page.
        assertEquals("我的", tab.findViewById<TextView>(com.frame.home.R.id.tvItem).text.toString())
        tab.performClick()
        var mine: FragmentMine? = null
        idleUntil {
            // The lambda assigns the outer var on every poll, so after the wait it holds the last
            // fragment seen.
            mine = home.supportFragmentManager.fragments.filterIsInstance<FragmentMine>().firstOrNull()
            mine?.isResumed == true
        }
        return home to mine!!
    }

    @Test
    fun theTabShowsTheUserAndOpensTheVipCenter() {
        // Registering and logging in before home starts leaves a kept token, so the page loads the
        // logged-in profile instead of the guest view.
        runBlocking {
            MineApi.registerByEmail("tab@example.org", "secret1", "").awaitOrNull()
            MineApi.login("tab@example.org", "", "secret1") {}
        }
        // The coins and the notice are set in the server's data, so they can reach the views only
        // through the page's own requests.
        MineData.byAccount("tab@example.org")!!.addMidou(120, "gift")
        MineData.notice = "Server maintenance tonight"

        val (_, mine) = mineTab()
        val view = mine.viewBinding
        // The two texts arrive through separate requests, so the wait covers both before any
        // assertion runs.
        idleUntil { view.tvMidou.text.toString() == "120" && view.tvNotice.text.toString() == MineData.notice }
        assertEquals("120", view.tvMidou.text.toString())
        assertEquals(MineData.byAccount("tab@example.org")!!.nickname, view.tvLoginName.text.toString())
        assertEquals("Server maintenance tonight", view.tvNotice.text.toString())

        view.llVipEnter.performClick()
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity removes the intent from the shadow application's queue, so this
        // reads the start caused by the click.
        val started = shadowOf(app).nextStartedActivity
        // The VIP center is a fragment route hosted by ActivityCommonBind, and the route path
        // travels in the KEY_FRAGMENT extra.
        assertEquals(ActivityCommonBind::class.java.name, started.component?.className)
        assertEquals("/mine/FragmentVipCenter", started.getStringExtra("KEY_FRAGMENT"))
    }

    @Test
    fun loggedOutTheEntriesLeadToLogin() {
        val (_, mine) = mineTab()
        val view = mine.viewBinding
        assertEquals(mine.getString(R.string.mine_ninhaiweidenglu), view.tvLoginName.text.toString())

        // With no login, the message entry starts the login screen instead of opening messages.
        view.flMessage.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.frame.mine.page.login.ActivityLogin", started.component?.className)
    }
}
