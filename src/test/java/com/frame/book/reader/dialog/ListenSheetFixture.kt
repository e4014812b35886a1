package com.frame.book.reader.dialog

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import app.AppHolder
import app.util.SpUtils
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.reader.entity.TxtChapter
import com.frame.plank.datastore.ApiConfig
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceInstaller
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.system.SystemVoiceManager
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import stub.server.BookData
import stub.server.StubServer
import java.time.Duration
import java.util.Locale

/**
 * What the listening sheet's tests (ListenVoiceDialogTest, ListenEngineDownloadTest) stand on: a reader
 * with a chapter open whose voice engine has set up, the sheet (BookListenDialog) opened as the reader
 * opens it, and the clean-up of the process-wide engine.
 */
class ListenSheetFixture {

  val app: Application get() = RuntimeEnvironment.getApplication()
  lateinit var reader: ReaderDialogsTest.TestReader

  fun waitUntil(check: () -> Boolean) {
    repeat(1500) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (check()) return
      Thread.sleep(10)
    }
  }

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

  fun tearDown() {
    ReaderLazyHolder.listenManager.reset()
    // The engine lives as long as the process: later classes start from the system voice again.
    VoiceEngine.getEngine().setSpeaker(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
    MicrosoftVoiceCatalog.saveVoices(emptyList())
    VoiceEngine.getEngine().release()
  }

  /** The reader's dialog of layout [binding], once it shows. */
  fun dialog(binding: Class<*>): NiceDialogFragment<*> {
    lateinit var dialog: NiceDialogFragment<*>
    waitUntil {
      reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.bindingClass == binding }?.also { dialog = it }?.view != null
    }
    return dialog
  }

  /** Opens the listening sheet and lays it out on a phone-sized screen. */
  fun openSheet(): View {
    BookListenDialog(reader).show {}
    val view = dialog(BookDialogBookSpeakerBinding::class.java).requireView()
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, 1080, view.measuredHeight)
    return view
  }
}
