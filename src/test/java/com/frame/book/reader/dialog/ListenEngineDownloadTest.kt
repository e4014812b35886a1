/*
 * Drives the offline voice engine's download from the listening sheet against the stub server,
 * with ListenSheetFixture supplying the reader and the engine. setUp gives ApiConfig.downloadUrl
 * the server's engine path, connects the shadow network and lets the app request package installs,
 * so each test varies only in what the server answers. tearDown clears the address before the
 * fixture releases the engine. The success test checks both the installer intent and the bytes
 * saved to the reader's external cache; the failure test expects the error toast and no installer.
 */
package com.frame.book.reader.dialog

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.frame.book.R
import com.frame.plank.databinding.PlankDialogConfirmBinding
import com.frame.plank.datastore.ApiConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.server.BookData
import java.io.File
import testutil.connectWifi

/**
 * The reader's listening sheet (BookListenDialog): the offline voice engine downloaded from its confirm
 * dialog and handed to the installer.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the voice engine is process-wide.
@Config(instrumentedPackages = ["com.frame.book.reader.listen"])
class ListenEngineDownloadTest {

  private val listen = ListenSheetFixture()
  private val app get() = listen.app

  @Before
  fun setUp() {
    listen.setUp()
    // The engine's address, as the server's voice configuration gives it.
    ApiConfig.downloadUrl = ApiConfig.baseUrl() + "v3/config/tts_engine"
    // The download is only offered online.
    connectWifi()
    // Install permission is granted both ways it is checked: the package manager's flag and the
    // manifest permission.
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
  }

  @After
  fun tearDown() {
    // Cleared so later tests in this sandbox do not inherit the address.
    ApiConfig.downloadUrl = ""
    listen.tearDown()
  }

  /** The sheet's "download the offline engine" row, then the confirm dialog's confirm. */
  private fun confirmDownload() {
    listen.openSheet().findViewById<View>(R.id.tvDownloadTTS).performClick()
    // The confirm dialog is found by its layout binding class once its view exists.
    listen.dialog(PlankDialogConfirmBinding::class.java).requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
  }

  /**
   * Drains started activities from the application's and the reader's shadows until one is a view
   * or install intent; generateSequence ends at the first null, so the result is null once both
   * queues are empty, and skipped intents are consumed.
   */
  private fun installIntent(): Intent? =
    generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(listen.reader).nextStartedActivity }
      .firstOrNull { it.action == Intent.ACTION_VIEW || it.action == Intent.ACTION_INSTALL_PACKAGE }

  @Test
  fun theOfflineEngineIsDownloadedAndHandedToTheInstaller() {
    // 512 bytes of a fixed pattern, so any altered or missing byte shows in the file comparison.
    val apk = ByteArray(512) { (it * 7).toByte() }
    BookData.ttsEngine = apk
    confirmDownload()
    var install: Intent? = null
    // The download runs in the background, so the installer intent is polled for.
    listen.waitUntil { install = installIntent(); install != null }
    assertEquals("application/vnd.android.package-archive", install!!.type)
    assertArrayEquals(apk, File(listen.reader.externalCacheDir, "tts.apk").readBytes())
  }

  @Test
  fun aFailedDownloadSaysSoAndInstallsNothing() {
    // The engine's address has gone (the server answers 404).
    ApiConfig.downloadUrl = ApiConfig.baseUrl() + "v3/config/tts_engine_gone"
    confirmDownload()
    // The toast's text is read from its custom view's tipTv; it is null while no toast has shown.
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.base.durian.soon.R.id.tipTv)?.text?.toString()
    listen.waitUntil { toast() == "下载错误" }
    assertEquals("下载错误", toast())
    // After the wait, this drains the queues and finds no installer intent.
    assertNull(installIntent())
  }
}
