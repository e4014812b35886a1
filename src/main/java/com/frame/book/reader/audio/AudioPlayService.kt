/*
 * Plays the current AudioPlay chapter in a foreground service, driven only by the action intents
 * that AudioPlay starts. A play action finds the chapter's address, either the url saved in its
 * AudioRecord or one fetched from the book source, and startPlay hands it to a single ExoPlayer
 * built on first use. The player's state changes feed back into AudioPlay.playState, and a
 * finished chapter moves on to the next. All coroutines run in one MainScope. onDestroy saves the
 * position, releases the player and media session, and then cancels that scope.
 */
package com.frame.book.reader.audio

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import app.event.EventAudioProgress
import com.book.tts.R
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.model.webBook.WebBook
import com.frame.log.LogRegistry
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plays the current chapter of [AudioPlay] with ExoPlayer in a foreground service: resolves the
 * chapter's audio address through its source (kept in the chapter's AudioRecord), restores the
 * saved position, reports progress every second, runs the sleep timer and holds a media session
 * for the headset buttons.
 */
class AudioPlayService : Service(), Player.Listener {

  /**
   * isRunning is true only between onCreate and onDestroy; AudioPlay checks it before sending
   * pause, resume, stop, speed or seek.
   */
  companion object {
    @JvmStatic
    var isRunning = false

    @JvmStatic
    var isPaused = false

    /** Minutes left on the sleep timer; a negative value means no timer. */
    @JvmStatic
    var timeMinute = -1

    @JvmStatic
    var playUrl = ""

    private const val NOTIFY_ID = 1002
  }

  private val scope = MainScope()
  private var player: ExoPlayer? = null
  private var mediaSession: MediaSessionCompat? = null
  private var loadJob: Job? = null
  private var progressJob: Job? = null
  private var timerJob: Job? = null
  /**
   * Copied once when the service is created; after that it changes only through the speed action.
   */
  private var speed = AudioPlay.speed

  fun getPlayer(): ExoPlayer {
    // Built on first use and registered with this service as its listener, so state changes and
    // errors reach it. onDestroy releases the player and sets the field back to null.
    return player ?: ExoPlayer.Builder(this).build().also {
      it.addListener(this)
      player = it
    }
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    isRunning = true
    mediaSession = MediaSessionCompat(this, "readAloud").also {
      it.setCallback(MediaSessionCallback(this))
      it.isActive = true
    }
    // The notification is shown at once, before any chapter loads, and updateSession rebuilds it
    // as the state changes.
    startForeground(NOTIFY_ID, buildNotification())
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    when (intent?.action) {
      AudioPlay.ACTION_PLAY -> loadAndPlay()
      AudioPlay.ACTION_PAUSE -> pause()
      AudioPlay.ACTION_RESUME -> resume()
      AudioPlay.ACTION_STOP -> stopSelf()
      AudioPlay.ACTION_SPEED -> {
        speed = intent.getFloatExtra("speed", 1.0f)
        getPlayer().playbackParameters = PlaybackParameters(speed)
      }
      AudioPlay.ACTION_SEEK -> getPlayer().seekTo(intent.getIntExtra("position", 0).toLong())
    }
    // Not sticky: if the system kills the service, it is not restarted until a new intent arrives.
    return START_NOT_STICKY
  }

  /** Resolves the chapter's play url (saved, or asked from its source) and starts it. */
  private fun loadAndPlay() {
    // A fetch still running for an earlier chapter is cancelled and the player stopped, so two
    // chapters never start together.
    loadJob?.cancel()
    getPlayer().stop()
    AudioPlay.playState = 2
    // The live value comes first; the list entry at chapterIndex covers the case where no value
    // has been set yet.
    val chapter = AudioPlay.currentChapter.value ?: AudioPlay.chapters.getOrNull(AudioPlay.chapterIndex)
    if (chapter == null) {
      stopSelf()
      return
    }
    val savedUrl = AudioPlay.audioRecord.playUrl
    // A saved url skips the source request. onPlayerError clears it, so a url that fails is
    // fetched again next time.
    if (!savedUrl.isNullOrEmpty()) {
      playUrl = savedUrl
      startPlay()
      return
    }
    loadJob = scope.launch {
      try {
        val content = withContext(Dispatchers.IO) {
          // With no source or no chapter data the content is empty, which stops the service after
          // loadContentCoroutine.
          val source = AudioPlay.bookSource ?: return@withContext ""
          val data = chapter.bookChapterData ?: return@withContext ""
          // The stored chapter row is used first; failing that, one is built from the chapter data
          // with the book's url and the chapter's index.
          val bookChapter = appDb.bookChapterDao.getChapter(data.chapterId)
            ?: BookChapter(data.url, data.title, AudioPlay.getBook().meshBook().bookUrl, chapter.index)
          WebBook.getContentAwait(this, source, AudioPlay.getBook().meshBook(), bookChapter)
        }
        this.loadContentCoroutine(this@AudioPlayService, content)
        if (content.isEmpty()) stopSelf()
      } catch (e: Throwable) {
        // Any throwable from the fetch, including the source request, is handed to
        // loadContentErrorCoroutine instead of leaving the coroutine.
        this.loadContentErrorCoroutine(this@AudioPlayService, e)
      }
    }
  }

  /** Plays [playUrl] from the position saved in the chapter's record. */
  fun startPlay() {
    val exo = getPlayer()
    // The seek comes after prepare and before playWhenReady, so playback starts at the saved
    // point, for example 90000 ms for a chapter stopped at 1:30.
    exo.setMediaItem(MediaItem.fromUri(Uri.parse(playUrl)))
    exo.playbackParameters = PlaybackParameters(speed)
    exo.prepare()
    val position = AudioPlay.audioRecord.position
    // A position of 0, as saved when a chapter ends, starts the chapter from the beginning.
    if (position > 0) exo.seekTo(position.toLong())
    exo.playWhenReady = true
    isPaused = false
    upProgress()
    upTimer()
    updateSession()
    // The sound addresses of the chapters around this one are fetched ahead, so the next plays at once.
    scope.launch(Dispatchers.IO) { preLoad() }
  }

  fun pause() {
    isPaused = true
    player?.pause()
    AudioPlay.playState = 3
    updateSession()
  }

  fun resume() {
    isPaused = false
    // A player that was never built, or is idle as after an error, has nothing to resume, so the
    // chapter is loaded again.
    if (player == null || player?.playbackState == Player.STATE_IDLE) {
      loadAndPlay()
      return
    }
    player?.play()
    AudioPlay.playState = 1
    updateSession()
  }

  private fun upProgress() {
    // Any earlier progress loop is cancelled, so only one reports at a time.
    progressJob?.cancel()
    progressJob = scope.launch { PlayProgressLoop(this@AudioPlayService).run(this) }
  }

  private fun upTimer() {
    // A timer that is already counting keeps running across chapters instead of starting over.
    if (timerJob?.isActive == true) return
    timerJob = scope.launch { doDs(this) }
  }

  /** Shows the minutes left on the sleep timer in the notification. */
  fun onTimerTick() {
    updateSession()
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    when (playbackState) {
      Player.STATE_BUFFERING -> AudioPlay.playState = 2
      // READY alone does not mean playing: isPaused keeps a paused player at 3 when it buffers and
      // becomes ready again.
      Player.STATE_READY -> AudioPlay.playState = if (isPaused) 3 else 1
      Player.STATE_ENDED -> {
        // Saved before playNext, because its playChapter replaces audioRecord with the next
        // chapter's record. After the last chapter the service stops.
        AudioPlay.saveRecord { position = 0 }
        if (AudioPlay.chapterIndex + 1 < AudioPlay.chapters.size) {
          AudioPlay.playNext(this)
        } else {
          stopSelf()
        }
      }
      else -> {}
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    LogRegistry.audioBookLogger.info("播放出错：${error.message}")
    // The saved address may have expired: it is cleared so the next play asks the source again.
    AudioPlay.saveRecord { playUrl = null }
    // Paused (3), not stopped. The play button then calls resume, the service finds an idle
    // player, and the chapter loads again.
    AudioPlay.playState = 3
    isPaused = true
    LiveEventBus.get(EventAudioProgress::class.java).post(EventAudioProgress())
  }

  private fun updateSession() {
    // Only state 1 counts as playing; loading and stopped are both shown to the session as paused.
    val playing = AudioPlay.playState == 1
    mediaSession?.setPlaybackState(
      PlaybackStateCompat.Builder()
        .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        .setState(if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, player?.currentPosition ?: 0L, speed)
        .build()
    )
    mediaSession?.setMetadata(
      MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, AudioPlay.currentChapter.value?.title ?: "")
        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, AudioPlay.getBook().bookName())
        .build()
    )
    // Calling startForeground again with the same id replaces the notification's title and timer
    // text.
    startForeground(NOTIFY_ID, buildNotification())
  }

  private fun buildNotification() =
    NotificationCompat.Builder(this, AudioPlay.CHANNEL_ID)
      .setSmallIcon(R.drawable.notify_small_notification)
      .setContentTitle(AudioPlay.getBook().bookName())
      .setContentText(
        (AudioPlay.currentChapter.value?.title ?: "") +
          if (timeMinute > 0) "  ${timeMinute}分钟后关闭" else ""
      )
      .setOngoing(true)
      .setContentIntent(
        PendingIntent.getBroadcast(
          this, 0, Intent(this, MediaButtonReceiver::class.java).setAction(Intent.ACTION_MEDIA_BUTTON),
          PendingIntent.FLAG_IMMUTABLE
        )
      )
      .build()

  override fun onDestroy() {
    super.onDestroy()
    isRunning = false
    isPaused = false
    player?.let {
      // An ended chapter has already saved position 0, so its end position is not written over it.
      if (it.playbackState != Player.STATE_ENDED) AudioPlay.saveRecord { position = it.currentPosition.toInt() }
      it.release()
    }
    player = null
    mediaSession?.release()
    mediaSession = null
    // Cancelling the scope also stops the load, progress and timer coroutines.
    scope.cancel()
    AudioPlay.playState = 0
  }
}
