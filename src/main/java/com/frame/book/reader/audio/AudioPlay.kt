/*
 * Holds the shared state of the audiobook being heard, and turns the player page's commands into
 * intents started on AudioPlayService, which reads this same state back. Callers first fill the
 * list with setChapters, then pick a chapter with playChapter. Its callback runs only after the
 * chapter's AudioRecord is read from the database, and play then marks the state as loading and
 * sends the play action. Every write to playState is posted on the event bus, so the pages follow
 * it without polling.
 */
package com.frame.book.reader.audio

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.event.AudioPlayEvent
import app.router.RouteRequest
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.AudioRecord
import com.brivotor.frame.data.entities.BookSource
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.openBook.OpenMeshBook
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The audiobook being played: its book, source, chapter list and current chapter, and the play
 * state shown by the player page and the floating window. Playback itself runs in
 * [AudioPlayService]; every command here is sent to it as an intent action.
 *
 * playState: 0 stopped, 1 playing, 2 loading, 3 paused.
 */
object AudioPlay {
  /**
   * The action strings that the service's onStartCommand switches on; speed and seek carry their
   * value in the extras "speed" and "position".
   */
  const val ACTION_PLAY = "audio_play"
  const val ACTION_PAUSE = "audio_pause"
  const val ACTION_RESUME = "audio_resume"
  const val ACTION_STOP = "audio_stop"
  const val ACTION_SPEED = "audio_speed"
  const val ACTION_SEEK = "audio_seek"
  const val CHANNEL_ID = "channel_read_aloud"

  /**
   * Every assignment is posted as an AudioPlayEvent, even one that leaves the value unchanged.
   */
  var playState = 0
    set(value) {
      field = value
      LiveEventBus.get(AudioPlayEvent::class.java).post(AudioPlayEvent(value))
    }

  /**
   * The property's own getter would clash on the JVM with the getBook function below, so it is
   * renamed getBookOrNull.
   */
  @get:JvmName("getBookOrNull")
  var book: OpenMeshBook? = null
  var bookSource: BookSource? = null
  val chapters = ArrayList<TxtChapter>()
  /**
   * A read-only view of the same list, not a copy, so it follows later setChapters calls.
   */
  val chaptersWarper: List<TxtChapter> get() = chapters
  var chapterIndex = 0
  val currentChapter = MutableLiveData<TxtChapter?>()
  var audioRecord = AudioRecord("")
  /** The speed picked last; the play service starts at it. */
  var speed = 1.0f

  /**
   * Without a book this returns a new OpenMeshBook on each call, and that object is not kept in
   * book.
   */
  fun getBook(): OpenMeshBook = book ?: OpenMeshBook()

  fun hasBook(): Boolean = book != null

  /** Listening to a text book takes over the audio: a playing audiobook is stopped first. */
  fun init(application: Application) {
    if (AudioPlayService.isRunning) {
      stop(application)
    }
  }

  fun createNotificationChannels2(application: Application) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Channels exist only from Android 8.0 on. Low importance with no sound keeps the service's
      // notification quiet, since it is rebuilt on every state change.
      val channel = NotificationChannel(CHANNEL_ID, "听书", NotificationManager.IMPORTANCE_LOW)
      channel.setSound(null, null)
      val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      manager.createNotificationChannel(channel)
    }
  }

  /** A new chapter list; the current chapter keeps its index when it still exists. */
  fun setChapters(list: List<TxtChapter>) {
    chapters.clear()
    chapters.addAll(list)
    // postValue lets a caller on a background thread set the chapter, as the view model does from
    // the IO dispatcher. If the old index is now past the end, for example 40 in a list of 30, the
    // posted value is null.
    currentChapter.postValue(chapters.getOrNull(chapterIndex))
  }

  /** After a change of source: moves to [index] of the new list and runs [callback]. */
  fun setChapters(index: Int, callback: () -> Unit) {
    playChapter(index, callback)
  }

  /**
   * Makes chapter [index] the current one and loads its saved record (play url and position)
   * before [callback] runs; an index outside the list does nothing.
   */
  fun playChapter(index: Int, callback: () -> Unit) {
    val chapter = chapters.getOrNull(index) ?: return
    chapterIndex = index
    currentChapter.value = chapter
    // The record is keyed by the chapter's real link, or by its cid when there is none.
    val link = chapter.realChapterLink ?: chapter.cid
    // The record is read on the IO dispatcher and assigned on the main thread before callback
    // runs. This way play, called from playNext, already sees the new chapter's saved url and
    // position.
    GlobalScope.launch(Dispatchers.Main) {
      audioRecord = withContext(Dispatchers.IO) {
        appDb.audioRecordDao.find(link) ?: AudioRecord(link)
      }
      callback.invoke()
    }
  }

  /** Saves a change of the current chapter's record. */
  fun saveRecord(config: AudioRecord.() -> Unit) {
    // The in-memory record changes at once, so the service sees the change before the insert on
    // the IO dispatcher finishes.
    val record = audioRecord
    record.config()
    GlobalScope.launch(Dispatchers.IO) {
      appDb.audioRecordDao.insert(record)
    }
  }

  fun play(context: Context) {
    // Nothing is sent while chapterIndex lies outside the list, for example before setChapters has
    // run.
    if (chapters.getOrNull(chapterIndex) == null) return
    // Loading is shown at once; the service's player later reports playing or paused.
    playState = 2
    send(context, ACTION_PLAY)
  }

  fun pause(context: Context) {
    if (AudioPlayService.isRunning) {
      send(context, ACTION_PAUSE)
    }
  }

  fun resume(context: Context) {
    if (AudioPlayService.isRunning) {
      send(context, ACTION_RESUME)
    } else {
      play(context)
    }
  }

  fun playOrPause(context: Context) {
    // While loading (2), the button does nothing, so a second press does not restart the chapter
    // being fetched; stopped (0) starts playing.
    when (playState) {
      1 -> pause(context)
      3 -> resume(context)
      2 -> {}
      else -> play(context)
    }
  }

  fun stop(context: Context) {
    if (AudioPlayService.isRunning) {
      send(context, ACTION_STOP)
    }
    // Set here as well, because no intent is sent when the service is not running.
    playState = 0
  }

  fun adjustSpeed(context: Context, speed: Float) {
    this.speed = speed
    if (AudioPlayService.isRunning) {
      context.startService(Intent(context, AudioPlayService::class.java).setAction(ACTION_SPEED).putExtra("speed", speed))
    }
  }

  fun seekTo(context: Context, position: Int) {
    if (AudioPlayService.isRunning) {
      context.startService(Intent(context, AudioPlayService::class.java).setAction(ACTION_SEEK).putExtra("position", position))
    }
  }

  fun playNext(context: Context) {
    // On the last chapter, for example index 29 of 30, nothing happens.
    if (chapterIndex + 1 < chapters.size) {
      playChapter(chapterIndex + 1) { play(context) }
    }
  }

  fun playPrevious(context: Context) {
    if (chapterIndex > 0) {
      playChapter(chapterIndex - 1) { play(context) }
    }
  }

  /** Opens the player page of the current audiobook. */
  fun openPlayer(context: Context) {
    val current = book ?: return
    val request = RouteRequest.fromUri("/book/ReaderAudioBook")
    request.putParcelable("KEY_BOOK", current)
    request.navigate(context, null)
  }

  private fun send(context: Context, action: String) {
    context.startService(Intent(context, AudioPlayService::class.java).setAction(action))
  }
}
