/*
 * Shared setup and teardown for the listening-sheet tests, built around the process-wide
 * VoiceEngine. setUp must run first: it starts the stub server and the database, gives the engine
 * the application and a preference store, saves one online voice and opens a TXT reader. It then
 * completes the system TextToSpeech the reader made by calling its init listener with SUCCESS, and
 * waits until the engine has a speaker. dialog and openSheet find the sheet and its dialogs among
 * the reader's fragments, and tearDown puts the engine back to the system voice and releases it.
 */
package com.frame.book.reader.dialog

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import app.util.SpUtils
import book.reader.toolbar.ReaderLazyHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.reader.laidOut
import com.frame.book.reader.oneChapterTxtReader
import com.frame.book.reader.transfer.ActivityTransferReader
import com.frame.plank.datastore.ApiConfig
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.system.SystemVoiceManager
import org.litepal.LitePal
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import stub.server.BookData
import stub.server.StubServer
import java.time.Duration
import java.util.Locale

/**
 * What the listening sheet's tests (ListenVoiceDialogTest, ListenEngineDownloadTest) stand on: a TXT
 * book's reader whose voice engine has set up, the sheet (BookListenDialog) opened from its menu's
 * listen button, and the clean-up of the process-wide engine.
 */
class ListenSheetFixture {

  val app: Application get() = RuntimeEnvironment.getApplication()
  lateinit var reader: ActivityTransferReader

  /**
   * Each round advances the main looper's clock by 20 ms and then sleeps 10 ms of real time, about
   * 15 s of real time over 1500 rounds. On timeout it returns quietly and the caller's next
   * assertion reports the failure.
   */
  fun waitUntil(check: () -> Boolean) {
    repeat(1500) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (check()) return
      Thread.sleep(10)
    }
  }

  fun setUp() {
    LitePal.initialize(app)
    ApiConfig.baseUrl = StubServer.start()
    BookData.reset()
    VoiceEngine.application = app
    // The engine's settings go to the SpUtils store of this name.
    VoiceEngine.config = SpUtils.getInstance(app, "tts_test")
    // The online voices the server's voice list last gave (kept in the engine settings).
    MicrosoftVoiceCatalog.saveVoices(listOf(VoiceSpeaker("ms_xiaoxiao", "晓晓", "zh-CN-XiaoxiaoNeural")))
    // The reader sets the engines up in the background as it opens; the device's system engine
    // (Chinese) answers that it is ready, as a device's answer comes after the engine is made.
    ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    // The last instance is kept so the wait below holds out for the new engine this reader makes,
    // not one left from an earlier test.
    val before = ShadowTextToSpeech.getLastTextToSpeechInstance()
    reader = oneChapterTxtReader()
    val system = VoiceEngine.getEngine().getLocalEngine() as SystemVoiceManager
    // The reader builds its engines in the background, so the system engine's TextToSpeech may not
    // exist yet when the reader returns.
    waitUntil { system.tts.let { it != null && it !== before } }
    // The listener the reader registered is called with SUCCESS; the next wait checks that the
    // engine then has a speaker.
    system.tts?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
    waitUntil { VoiceEngine.getEngine().getSpeaker() != null }
  }

  fun tearDown() {
    // The listen manager's state is cleared so the next reader does not inherit it.
    ReaderLazyHolder.listenManager.reset()
    // The engine lives as long as the process: later classes start from the system voice again.
    VoiceEngine.getEngine().setSpeaker(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
    // Clearing the saved voices leaves the next class's online list empty.
    MicrosoftVoiceCatalog.saveVoices(emptyList())
    VoiceEngine.getEngine().release()
  }

  /** The reader's dialog of layout [binding], once it shows. */
  fun dialog(binding: Class<*>): NiceDialogFragment<*> {
    // If no dialog of that binding ever shows, reading this after the wait throws for an
    // uninitialized property.
    lateinit var dialog: NiceDialogFragment<*>
    waitUntil {
      // The last matching fragment is taken, so a dialog reopened later wins over an earlier one.
      reader.supportFragmentManager.fragments.filterIsInstance<NiceDialogFragment<*>>()
        .lastOrNull { it.bindingClass == binding }?.also { dialog = it }?.view != null
    }
    return dialog
  }

  /** Opens the listening sheet from the menu and lays it out on a phone-sized screen. */
  fun openSheet(): View {
    reader.findViewById<View>(R.id.llListenBook).performClick()
    return laidOut(dialog(BookDialogBookSpeakerBinding::class.java).requireView())
  }
}
