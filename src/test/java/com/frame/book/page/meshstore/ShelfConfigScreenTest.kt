/*
 * Drives the shelf settings fragment inside the real host activity under Robolectric, then checks
 * what the page stored and what it reports on leaving. The host activity is built from the intent
 * that the route navigation records on the shadow application. For that reason the navigate call
 * must run before nextStartedActivity is read. The main looper is idled after setup and again
 * after the changes, so that posted work has run before the stored display type and the selected
 * view are asserted.
 */
package com.frame.book.page.meshstore

import android.app.Application
import android.os.Looper
import androidx.room.p_2
import app.AppHolder
import android.view.View
import com.base.durian.soon.R
import com.frame.book.R as BookR
import com.frame.plank.widget.SuperSwitcher
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shelf settings page as the shelf's bottom menu opens it (/book/FragmentMeshStoreConfig in
 * the bind-fragment host): each change is stored at once, and leaving after a change reports it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShelfConfigScreenTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
  }

  /**
   * Reads the display type from the cache again on every call, so each assertion sees the latest
   * write and not an object taken earlier.
   */
  private fun stored(): BookStoreDisplayType =
    PlankCacheConfig.sp.getObject(BookStoreDisplayType::class.java, "KEY_DISPLAY_TYPE") as BookStoreDisplayType

  @Test
  fun changesAreStoredAndReportedOnBack() {
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreConfig", Int.MIN_VALUE, "KEY_EXTRA")
      .navigate(app, null)
    val intent = shadowOf(app).nextStartedActivity
    val controller = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup()
    // Setup alone may leave posted fragment work pending; idling the main looper lets the content
    // fragment attach before it is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    val activity = controller.get()
    assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is FragmentMeshBookStoreConfig)
    val readTime = activity.findViewById<SuperSwitcher>(BookR.id.switchReadTime)

    // The switch must start checked, so that turning it off below is a real change and not a
    // no-op.
    assertTrue(readTime.isChecked)
    activity.findViewById<View>(BookR.id.llBookStyleTrain).performClick()
    readTime.setChecked(false, false)
    shadowOf(Looper.getMainLooper()).idle()

    // Both changes are read back from storage before leaving, which checks that each change is
    // stored immediately and not only when the page closes.
    assertTrue(stored().isBookTrainDisplay())
    assertFalse(stored().showReadTime)
    assertTrue(activity.findViewById<View>(BookR.id.givBookStyleTrain).isSelected)

    // The page is left through the title bar's own back button. The !! fails the test with an
    // exception if the activity has no simple title bar.
    controller.get().getSimpleTitleBar()!!.binding.ivBack.performClick()
    assertTrue(controller.get().isFinishing)
    // RESULT_OK is the report of a change; the test made two changes before leaving.
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
  }
}
