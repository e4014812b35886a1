package com.frame.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.page.ActivityLauncher
import com.frame.home.page.ActivityWelcome
import com.frame.home.page.guide.ActivityGuide
import com.frame.home.page.home.ActivityHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start path as Android drives it: launcher (privacy dialog), welcome, guide, home.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * The next activity the given one starts; the welcome and guide steps start it from coroutines
   * that read the DataStore on the IO dispatcher, so the main looper is run until it appears.
   */
  private fun nextStarted(activity: Activity): Intent {
    repeat(200) {
      idle()
      shadowOf(activity).nextStartedActivity?.let { return it }
      Thread.sleep(10)
    }
    throw AssertionError("no activity started by ${activity.javaClass.simpleName}")
  }

  private fun protocolDialog(launcher: FragmentActivity): View {
    idle()
    val dialog = launcher.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>().single()
    return dialog.requireView()
  }

  private fun agree(): Intent {
    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    protocolDialog(launcher).findViewById<View>(R.id.rbConfirm).performClick()
    val next = nextStarted(launcher)
    assertTrue(launcher.isFinishing)
    return next
  }

  @Test
  fun firstLaunchGoesThroughDialogWelcomeAndGuideToHome() {
    val toWelcome = agree()
    assertEquals(ActivityWelcome::class.java.name, toWelcome.component?.className)

    val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, toWelcome).setup().get()
    val toGuide = nextStarted(welcome)
    assertEquals(ActivityGuide::class.java.name, toGuide.component?.className)

    val guide = Robolectric.buildActivity(ActivityGuide::class.java, toGuide).setup().get()
    guide.findViewById<View>(R.id.rbSkip).performClick()
    val toHome = nextStarted(guide)
    assertEquals(ActivityHome::class.java.name, toHome.component?.className)
    Robolectric.buildActivity(ActivityHome::class.java, toHome).setup()
  }

  @Test
  fun refusingTwiceLeavesTheApp() {
    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    protocolDialog(launcher).findViewById<View>(R.id.tvCancel).performClick()
    idle()
    val askAgain = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(askAgain.isShowing)
    askAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    idle()
    assertTrue(launcher.isFinishing)
    assertNull(shadowOf(launcher).nextStartedActivity)
  }

  /**
   * Note: DataStoreHome keeps its first guide answer for the life of the process, so this test
   * needs a process (sandbox) of its own, or the first launch's answer is read again.
   */
  @Test
  fun secondLaunchSkipsDialogAndGuide() {
    val welcome = Robolectric.buildActivity(ActivityWelcome::class.java, agree()).setup().get()
    val guide = Robolectric.buildActivity(ActivityGuide::class.java, nextStarted(welcome)).setup().get()
    guide.findViewById<View>(R.id.rbSkip).performClick()
    nextStarted(guide)

    val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
    idle()
    assertTrue(launcher.supportFragmentManager.fragments.none { it is NiceDialogFragment<*> })
    val toWelcome = nextStarted(launcher)
    assertEquals(ActivityWelcome::class.java.name, toWelcome.component?.className)
    val secondWelcome = Robolectric.buildActivity(ActivityWelcome::class.java, toWelcome).setup().get()
    assertEquals(ActivityHome::class.java.name, nextStarted(secondWelcome).component?.className)
  }
}
