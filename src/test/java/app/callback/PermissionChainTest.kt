/*
 * Robolectric tests of PermissionChain with the storage group, where events records which callback
 * fired. With the permissions already granted, the chain reports granted without asking. When
 * asked and denied, it shows a dialog offering the settings. It reports cancel only once that
 * dialog's negative button is pressed.
 */
package app.callback

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.AppHolder
import app.listener.PermissionCallback
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import permission.PopupStyle

/**
 * The storage permission chain that importing files (local books, sources, a file opened with the
 * app) goes through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionChainTest {

  private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
  /**
   * JUnit builds a new test instance for each test, so this list starts empty every time.
   */
  private val events = ArrayList<String>()

  @Before
  fun setUp() {
    // Runs before each test, so AppHolder holds the test application before any chain is built.
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
  }

  private fun start(): ActivityCommonBind {
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java).setup().get()
    val chain = PermissionChain(activity, activity.supportFragmentManager)
    chain.addRequest(PopupStyle())
    chain.setCallback(object : PermissionCallback {
      override fun onGranted() { events.add("granted") }
      override fun onCancel() { events.add("cancel") }
    })
    chain.checkAndRequest()
    // Drains the main looper so that callbacks and dialogs posted by the chain have run before
    // anything is asserted.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
  }

  @Test
  fun heldStorageGoesStraightToTheAction() {
    // Granted before start, so checkAndRequest finds both permissions already held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
    val activity = start()
    assertEquals(listOf("granted"), events)
    // Null here means no runtime permission request was made.
    assertNull(shadowOf(activity).lastRequestedPermission)
  }

  @Test
  fun storageRefusedForGoodOffersTheSettingsAndNotNowGivesUp() {
    val activity = start()
    val asked = shadowOf(activity).lastRequestedPermission
    assertEquals(storage.toList(), asked.requestedPermissions.toList())
    // Feeds back a denial for both permissions under the request code the chain itself used.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
      IntArray(storage.size) { PackageManager.PERMISSION_DENIED })
    shadowOf(Looper.getMainLooper()).idle()

    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    // Showing the dialog alone fires neither callback.
    assertEquals(emptyList<String>(), events)
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("cancel"), events)
  }
}
