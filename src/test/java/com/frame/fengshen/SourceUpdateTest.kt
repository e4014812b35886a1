/*
 * Checks that the source update setting screen shows the saved strategy and stores the one picked.
 * The strategy is stored as a ShelfViewType. The test seeds GridViewType and expects the auto
 * choice to show as checked. It then picks the disable row and expects CompactViewType to be saved
 * once OK closes the screen.
 */
package com.frame.fengshen

import android.app.Application
import android.widget.RadioButton
import app.AppHolder
import com.frame.fengshen.R
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.BookSourceStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.StubServer

/**
 * Updating sources: the update setting screen, opened by its route inside the fragment
 * host, keeps the strategy the user picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceUpdateTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun settingScreenSavesThePickedStrategy() {
        // Seeding GridViewType before opening the screen is what makes the auto button start
        // checked.
        runBlocking { BookSourceStore.saveSourceUpdateStrategy(ShelfViewType.GridViewType) }
        val activity = openHosted(app, "/fengshen/fragment_source_update_setting")
        val view = hostedFragment(activity).requireView()
        val auto = view.findViewById<RadioButton>(R.id.rbSelectAuto)
        idle { auto.isChecked }

        // The click goes to the row container, not to the radio button. It must still check the
        // disable button and clear auto.
        view.findViewById<android.view.View>(R.id.llDisable).performClick()
        idle { view.findViewById<RadioButton>(R.id.rbSelectDisable).isChecked }
        assertTrue(!auto.isChecked)
        view.findViewById<android.view.View>(R.id.tvOk).performClick()
        // The strategy is read only after the activity is finishing, because pressing OK is what
        // saves it and closes the page.
        idle { activity.isFinishing }

        assertEquals(ShelfViewType.CompactViewType, runBlocking { BookSourceStore.getSourceUpdateStrategy() })
    }
}
