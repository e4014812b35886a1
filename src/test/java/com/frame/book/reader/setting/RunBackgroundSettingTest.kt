/*
 * Opens the background-listening settings page through the router and drives its second tab, whose
 * button acts on Build.MANUFACTURER. openPage navigates to the bind-fragment route, takes the
 * started intent from the shadow application and builds the activity from it. It then idles the
 * main looper, so the fragment and its pager are attached before a test looks them up. Each test
 * sets the maker string before opening the page.
 */
package com.frame.book.reader.setting

import android.app.Application
import android.os.Build
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.R
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The page that keeps listening going in the background, opened as the listen dialog
 * opens it (route /book/FragmentRunBackgroundSetting inside /plank/bind_fragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunBackgroundSettingTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
    }

    private fun openPage(): ActivityCommonBind {
        // The page to host is named by KEY_FRAGMENT; withInt takes the value first and the key
        // second.
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentRunBackgroundSetting")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun batteryTabOpensTheMakersPowerSettings() {
        // Build.MANUFACTURER is a final static field, so it is written by reflection; for this
        // maker the button opens the maker's own power settings screen, passing the app's package
        // name.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        val activity = openPage()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentRunBackground>().single()
        val button = activity.findViewById<RoundButton>(R.id.rbOpen)
        assertEquals("一键开启通知权限", button.text.toString())

        // Page 1 is the battery tab; switching without animation and then idling lets the button's
        // label change before it is checked.
        page.viewBinding.viewPage2.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("一键开启省电权限", button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", started.component?.className)
        assertEquals(app.packageName, started.getStringExtra("package_name"))
    }

    @Test
    fun unknownMakerGetsTheGuideTip() {
        // For a maker the page has no screen for, the tap starts no activity and adds a
        // NiceDialogFragment to the page's child fragment manager.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "robolectric")
        val activity = openPage()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentRunBackground>().single()
        page.viewBinding.viewPage2.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<RoundButton>(R.id.rbOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertNotNull(page.childFragmentManager.fragments.firstOrNull { it is NiceDialogFragment<*> })
    }
}
