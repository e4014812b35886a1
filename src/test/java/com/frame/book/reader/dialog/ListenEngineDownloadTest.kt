package com.frame.book.reader.dialog

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.util.SpUtils
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.reader.entity.TxtChapter
import com.frame.plank.databinding.PlankDialogConfirmBinding
import com.frame.plank.datastore.ApiConfig
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceInstaller
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.system.SystemVoiceManager
import com.warkiz.widget.IndicatorSeekBar
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech
import stub.server.BookData
import stub.server.StubServer
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * The reader's listening sheet (BookListenDialog): the offline voice engine downloaded from its confirm
 * dialog and handed to the installer (job 43).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the voice engine is process-wide.
@Config(instrumentedPackages = ["com.frame.book.reader.listen"])
class ListenEngineDownloadTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()
  private lateinit var reader: ReaderDialogsTest.TestReader

  private fun waitUntil(check: () -> Boolean) {
    repeat(1500) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (check()) return
      Thread.sleep(10)
    }
  }

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    LitePal.initialize(app)
    ApiConfig.baseUrl = StubServer.start()
    BookData.reset()
    VoiceEngine.application = app
    VoiceEngine.config = SpUtils.getInstance(app, "tts_test")
    // The online voices the server's voice list last gave (kept in the engine settings).
    MicrosoftVoiceCatalog.saveVoices(listOf(VoiceSpeaker("ms_xiaoxiao", "晓晓", "zh-CN-XiaoxiaoNeural")))
    reader = Robolectric.buildActivity(ReaderDialogsTest.TestReader::class.java).setup().get()
    // What a reader does when it opens: the engines set up in the background; the device's system
    // engine (Chinese) answers that it is ready.
    ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    val before = ShadowTextToSpeech.getLastTextToSpeechInstance()
    VoiceInstaller(reader, false)
    // It answers once the system engine holds its TextToSpeech, as a device's answer comes after the constructor.
    val system = VoiceEngine.getEngine().getLocalEngine() as SystemVoiceManager
    waitUntil { system.tts.let { it != null && it !== before } }
    system.tts?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
    waitUntil { VoiceEngine.getEngine().getSpeaker() != null }
    val view = reader.loader.pageView
    view.attachPageLoader(reader.loader)
    view.layout(0, 0, 1080, 1920)
    reader.loader.addAllChapter(listOf(TxtChapter().apply { cid = "c1"; title = "第一章" }))
    reader.loader.openChapter()
  }

  @After
  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
    // The engine lives as long as the process: later classes start from the system voice again.
    VoiceEngine.getEngine().setSpeaker(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
    MicrosoftVoiceCatalog.saveVoices(emptyList())
    VoiceEngine.getEngine().release()
  }

  private fun openSheet(): View {
    BookListenDialog(reader).show {}
    lateinit var sheet: NiceDialogFragment<*>
    waitUntil {
      reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.bindingClass == BookDialogBookSpeakerBinding::class.java }?.also { sheet = it }?.view != null
    }
    val view = sheet.requireView()
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight)
    return view
  }

  /** A drag of the seek bar ending at its right end, as a finger does. */
  private fun dragToEnd(bar: IndicatorSeekBar) {
    val now = SystemClock.uptimeMillis()
    val y = bar.height / 2f
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, y, 0))
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.width.toFloat(), y, 0))
  }

  @Test
  fun theOfflineEngineIsDownloadedAndHandedToTheInstaller() {
    val apk = ByteArray(512) { (it * 7).toByte() }
    BookData.ttsEngine = apk
    // The engine's address, as the server's voice configuration gives it.
    ApiConfig.downloadUrl = ApiConfig.baseUrl() + "v3/config/tts_engine"
    // The download is only offered online.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    val sheet = openSheet()
    sheet.findViewById<View>(R.id.tvDownloadTTS).performClick()
    lateinit var confirm: NiceDialogFragment<*>
    waitUntil {
      reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.bindingClass == PlankDialogConfirmBinding::class.java }?.also { confirm = it }?.view != null
    }
    confirm.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()

    var install: Intent? = null
    waitUntil {
      install = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(reader).nextStartedActivity }
        .firstOrNull { it.action == Intent.ACTION_VIEW || it.action == Intent.ACTION_INSTALL_PACKAGE }
      install != null
    }
    assertEquals("application/vnd.android.package-archive", install!!.type)
    assertArrayEquals(apk, File(reader.externalCacheDir, "tts.apk").readBytes())
  }
}
