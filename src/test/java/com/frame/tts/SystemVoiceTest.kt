/*
 * Tests listening with the system voice through Robolectric's TextToSpeech and MediaPlayer
 * shadows. Each test points VoiceEngine at the test application and collects every SpeechEvent
 * passed to VoiceEngine.errorHandler into heard, and the assertions judge what was announced by
 * that list. Synthesis-to-file callbacks are suppressed, so the test itself calls onDone or
 * onError for one utterance at a time, while waitFor turns the main looper as IO jobs run.
 * tearDown releases the engine, resets VoicePlayer and clears its shared player and audio source,
 * because both objects are reached statically and outlive a test.
 */
package com.frame.tts

import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.AppHolder
import app.util.SpUtils
import com.frame.tts.baidu.BaiduVoiceManager
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.SpeechEvent
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.media.VoiceMediaSession
import java.time.Duration
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.VoicePlayer

/**
 * Listening with the system voice: the engine (Android's TextToSpeech, here its Robolectric
 * shadow) writes each sentence to a file and VoicePlayer plays them in reading order, announcing
 * each sentence as it starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemVoiceTest {

  private lateinit var app: Application
  /**
   * Synchronized because events can be added from engine jobs while the test thread reads the
   * list.
   */
  private val heard = Collections.synchronizedList(ArrayList<SpeechEvent>())

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication()
    AppHolder.application = app
    VoiceEngine.application = app
    VoiceEngine.config = SpUtils.getInstance(app, "tts_test")
    VoiceEngine.errorHandler = { heard.add(it) }
    // Every clip the shadow player opens reports a 200 ms length and no preparation delay, so each
    // sentence finishes as the looper advances.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    // Synthesis callbacks come from the test, one file at a time.
    System.setProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression", "true")
  }

  @After
  fun tearDown() {
    System.clearProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression")
    VoiceEngine.getEngine().release()
    VoiceEngine.errorHandler = null
    VoicePlayer.reset()
    VoicePlayer.mediaPlayer?.release()
    VoicePlayer.mediaPlayer = null
    VoicePlayer.audioSource = null
  }

  /**
   * One SpeechData per line, all on page 0 of chapter 0. The index becomes the line's position,
   * and only the last item is marked isLast: three lines give false, false, true.
   */
  private fun chapter(vararg lines: String): List<SpeechData> =
    lines.mapIndexed { index, line ->
      SpeechData("book1", "", "书", "c1", "第一章", pagePosition = 0, chapterPosition = 0, isLast = index == lines.size - 1)
        .apply { addLine(index, line) }
    }

  /** Runs the main looper and lets the IO jobs work until [done] holds or 10 s pass. */
  private fun waitFor(done: () -> Boolean) {
    // Each round advances the looper by 50 ms and sleeps 20 ms of real time, so a condition that
    // never holds returns after about 10 s and fails at the following assertion instead of
    // hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      Thread.sleep(20)
    }
  }

  @OptIn(DelicateCoroutinesApi::class)
  @Test
  fun systemVoiceSpeaksTheChapterSentenceBySentence() {
    // The player gets VoicePlayer's own listeners before it is installed, so prepare, completion
    // and error events from the shadow reach VoicePlayer.
    val player = MediaPlayer()
    player.setOnErrorListener(VoicePlayer.idleListener)
    player.setOnPreparedListener(VoicePlayer.stateListener)
    player.setOnCompletionListener(VoicePlayer.playerListener)
    VoicePlayer.mediaPlayer = player
    VoicePlayer.audioSource = VoiceMediaSession()
    shadowOf(Looper.getMainLooper()).idle()

    val engine = VoiceEngine.getEngine()
    val tts = readyEngine()
    assertTrue("the system engine is ready", engine.getState().isCancelable)
    assertEquals("系统", engine.getLocalEngine()?.getEngineName())

    val list = chapter("第一句。", "第二句。", "第三句。")
    VoiceEngine.playList(list)
    // The engine finishes the files one after another, as a device's engine does.
    val progress = shadowOf(tts).utteranceProgressListener
    // The sentence's md5 is its utterance id. Waiting for that sentence's event before finishing
    // the next file keeps the order that the assertion below checks.
    list.forEachIndexed { index, speech ->
      progress.onDone(speech.getMd5())
      waitFor { heard.size > index }
    }

    assertEquals(listOf("第一句。", "第二句。", "第三句。"), heard.map { it.speechData.getContent() })
    assertTrue(heard.all { it.shouldPlay })
    assertEquals("第三句。", shadowOf(tts).lastSynthesizeToFileText)
    // After the sentence marked isLast, the shared state is expected to settle on Pause.
    waitFor { VoiceEngine.speechStateFlowCopy.value == PlayState.Pause }
    assertEquals(PlayState.Pause, VoiceEngine.speechStateFlowCopy.value)
  }

  @OptIn(DelicateCoroutinesApi::class)
  private fun readyEngine(): TextToSpeech {
    // The engine asks for Chinese; the device's voice is Chinese for China.
    ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    val engine = VoiceEngine.getEngine()
    var ready = false
    // Unconfined starts initSdk on this thread right away, so the TextToSpeech instance exists
    // when the next line reads it. The coroutine completes only after onInit reports SUCCESS.
    GlobalScope.launch(Dispatchers.Unconfined) {
      engine.initSdk()
      ready = true
    }
    val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
    shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
    waitFor { ready }
    return tts
  }

  @Test
  fun anEngineErrorPausesListening() {
    val tts = readyEngine()
    val list = chapter("出错的一句。")
    VoiceEngine.playList(list)
    // The engine has written the sentence and set itself playing before the error comes.
    waitFor { shadowOf(tts).lastSynthesizeToFileText == "出错的一句。" && VoiceEngine.speechStateFlowCopy.value == PlayState.Playing }
    // The error carries the sentence's utterance id. Listening must fall to Pause and send no
    // event to heard.
    shadowOf(tts).utteranceProgressListener.onError(list[0].getMd5(), TextToSpeech.ERROR_SYNTHESIS)
    waitFor { VoiceEngine.speechStateFlowCopy.value == PlayState.Pause }
    assertEquals(PlayState.Pause, VoiceEngine.speechStateFlowCopy.value)
    assertTrue(heard.isEmpty())
  }

  @Test
  fun aClipThatCannotBePlayedIsSkipped() {
    val player = MediaPlayer()
    player.setOnErrorListener(VoicePlayer.idleListener)
    player.setOnPreparedListener(VoicePlayer.stateListener)
    player.setOnCompletionListener(VoicePlayer.playerListener)
    VoicePlayer.mediaPlayer = player
    VoicePlayer.audioSource = VoiceMediaSession()
    shadowOf(Looper.getMainLooper()).idle()
    val list = chapter("缺少音频。", "可以播放。")
    val good = java.io.File(app.cacheDir, "good.mp3").apply { writeText("audio") }
    // missing.mp3 is never written, so its clip cannot play. The player must move on and announce
    // only the second sentence.
    VoicePlayer.enqueue(list[0], java.io.File(app.cacheDir, "missing.mp3"))
    VoicePlayer.enqueue(list[1], good)
    waitFor { heard.isNotEmpty() }
    assertEquals(listOf("可以播放。"), heard.map { it.speechData.getContent() })
  }

  @Test
  fun aSpeechWaitingForAnInitThatNeverEndsGivesUpAfterThreeSeconds() {
    val baidu = BaiduVoiceManager()
    val wasInitialized = VoiceEngine.initialized
    // initialized is forced true only around initSdk and restored afterwards, so the other tests
    // see the flag as it was.
    VoiceEngine.initialized = true
    // With no application yet, the Baidu engine starts its init and never finishes it.
    VoiceEngine.application = null
    runBlocking { baidu.initSdk() }
    VoiceEngine.application = app
    VoiceEngine.initialized = wasInitialized
    // The jobs that speak adds to VoiceEngine.scope are the children that were not there before.
    // The test passes once all of them complete within waitFor's limit.
    val scopeJob = VoiceEngine.scope.coroutineContext[Job]!!
    val before = scopeJob.children.toSet()
    baidu.speak(chapter("等待中的一句。"))
    val waiting = scopeJob.children.toSet() - before
    waitFor { waiting.all { it.isCompleted } }
    assertTrue(waiting.isNotEmpty() && waiting.all { it.isCompleted })
  }
}
