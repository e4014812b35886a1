/*
 * Robolectric tests of ListenNotifyService and ListenNotifyReceiver. When
 * VoiceEngine.intentProvider answers an intent, ACTION_START puts the service in the foreground
 * with a notification that has a custom view and a content intent, and ACTION_STOP takes it out of
 * the foreground. Without a provider, no notification is posted. The play/pause button of that
 * view is inflated from its RemoteViews and clicked, and the test polls VoiceEngine's state flow
 * until it reaches Pause, then Playing. VoicePlayer's player and source are shared fields, so
 * tearDown releases and clears them.
 */
package com.frame.tts.notify

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.AppHolder
import app.util.SpUtils
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.media.VoiceMediaSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.VoicePlayer

/**
 * The listening notification: shown while speech plays, its pause button pauses the player and its
 * play button plays again, and nothing is shown when no reader can be opened from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenNotifyTest {

  private lateinit var app: Application

  @Before
  fun setUp() {
    app = RuntimeEnvironment.getApplication()
    AppHolder.application = app
    VoiceEngine.application = app
    VoiceEngine.config = SpUtils.getInstance(app, "tts_notify_test")
  }

  @After
  fun tearDown() {
    // intentProvider is a shared field; left set, it would give
    // withoutAReaderToOpenNoNotificationIsShown a provider it must not have.
    VoiceEngine.intentProvider = null
    VoicePlayer.reset()
    VoicePlayer.mediaPlayer?.release()
    VoicePlayer.mediaPlayer = null
    VoicePlayer.audioSource = null
  }

  private fun waitFor(done: () -> Boolean) {
    // Half the deadline of SystemVoiceTest's waitFor: 5 s of wall time, with 50 ms of looper clock
    // and 20 ms of sleep per round.
    val end = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      Thread.sleep(20)
    }
  }

  @Test
  fun playingShowsTheNotificationWithItsButtons() {
    // Any intent will do; the service posts its notification once the provider answers one.
    VoiceEngine.intentProvider = { Intent(app, Activity::class.java) }
    val service = Robolectric.buildService(ListenNotifyService::class.java, Intent(ListenNotifyActions.ACTION_START))
      .create().startCommand(0, 1).get()
    // Robolectric keeps the notification last passed to startForeground; its contentView is the
    // custom layout with the buttons.
    val notification = shadowOf(service).lastForegroundNotification
    assertNotNull(notification)
    assertNotNull(notification.contentView)
    assertNotNull(notification.contentIntent)

    service.onStartCommand(Intent(ListenNotifyActions.ACTION_STOP), 0, 2)
    assertTrue(shadowOf(service).isForegroundStopped)
  }

  @Test
  fun theNotificationsPauseAndPlayButtonsPauseAndPlayByBroadcast() {
    VoicePlayer.mediaPlayer = MediaPlayer()
    VoicePlayer.audioSource = VoiceMediaSession()
    VoiceEngine.getEngine().setSpeaker(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
    VoiceEngine.intentProvider = { Intent(app, Activity::class.java) }
    val service = Robolectric.buildService(ListenNotifyService::class.java, Intent(ListenNotifyActions.ACTION_START))
      .create().startCommand(0, 1).get()
    // the button as the notification shows it, tapped: its pending intent sends the broadcast
    val shown = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
    // The pause this click asks for takes effect only as the looper runs, so the state flow is
    // polled before isPaused and the state are asserted.
    shown.findViewById<View>(com.book.tts.R.id.btn_play_pause).performClick()
    waitFor { VoiceEngine.speechStateFlowCopy.value == PlayState.Pause }
    assertTrue(VoicePlayer.isPaused.get())
    assertEquals(PlayState.Pause, VoiceEngine.speechStateFlowCopy.value)

    // The paused notification's button plays again: listening is playing, though no clip was loaded yet.
    service.onStartCommand(Intent(ListenNotifyActions.ACTION_PAUSE), 0, 2)
    // Rebuilt after ACTION_PAUSE, the notification's button with the same id now asks to play
    // instead of pause.
    val paused = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
    paused.findViewById<View>(com.book.tts.R.id.btn_play_pause).performClick()
    waitFor { VoiceEngine.speechStateFlowCopy.value == PlayState.Playing }
    assertFalse(VoicePlayer.isPaused.get())
    assertEquals(PlayState.Playing, VoiceEngine.speechStateFlowCopy.value)
  }

  @Test
  fun withoutAReaderToOpenNoNotificationIsShown() {
    val service = Robolectric.buildService(ListenNotifyService::class.java, Intent(ListenNotifyActions.ACTION_START))
      .create().startCommand(0, 1).get()
    assertNull(shadowOf(service).lastForegroundNotification)
  }

  @Test
  fun thePauseButtonPausesThePlayer() {
    VoicePlayer.mediaPlayer = MediaPlayer()
    VoiceEngine.getEngine().setSpeaker(VoiceSpeaker("SystemSpeaker_systemVoice", "本地", ""))
    // The receiver is called directly with the pause action, without starting the service or
    // building any notification.
    ListenNotifyReceiver().onReceive(app, Intent(ListenNotifyActions.ACTION_PAUSE))
    waitFor { VoiceEngine.speechStateFlowCopy.value == PlayState.Pause }
    assertTrue(VoicePlayer.isPaused.get())
    assertEquals(PlayState.Pause, VoiceEngine.speechStateFlowCopy.value)
  }
}
