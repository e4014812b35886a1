/*
 * Drives the audiobook screen from shared player state and broadcast events. The intent decides
 * whether the global AudioPlay state is reset for a new book. initEvent subscribes to play,
 * progress, timer, chapter and ad events, then either loads the chapters through the view model or
 * shows the controls at once. Buttons and dialogs only call AudioPlay or AudioPlayService, and the
 * screen redraws when their events arrive. Its widgets hold no playback state of their own apart
 * from isSeeking and the cover animation.
 */
package com.frame.book.reader.audio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import app.router.ResultListener
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.dorvilin.base.ext.tryLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AlertDialog
import app.event.BookFlagsEvent
import app.event.EventAudioMediaButton
import app.event.EventAudioProgress
import app.event.MinuteTickEvent
import app.event.AudioPlayEvent
import app.event.RecordSelectAltEvent
import app.event.RecordSelectEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.plank.widget.ui.ActivityCommon
import com.book.find.page.forum.ForumPostListObserver
import com.frame.book.page.meshstore.MeshStoreTabObserver
import com.frame.plank.ad.AdManager
import com.jeremyliao.liveeventbus.LiveEventBus
import viewbinding.ActivityBindingLazy

/**
 * The audiobook player page (route /book/ReaderAudioBook, opened by OpenBook for an audio book):
 * loads the book's chapters from its source, plays the chapter last heard through
 * [AudioPlayService] and shows its progress, with chapter, speed and sleep-timer controls.
 */
@Route(path = "/book/ReaderAudioBook")
class ActivityAudioReader : ActivityCommon() {

  /**
   * Built on first access to binding, from the activity's layout inflater.
   */
  private val bindingLazy = ActivityBindingLazy(TtsActivityAudioReaderBinding::class) { layoutInflater }
  /**
   * The getter is renamed on the JVM because the explicit getBinding() below would otherwise clash
   * with the property's generated getter, which has the same signature.
   */
  @get:JvmName("binding")
  val binding: TtsActivityAudioReaderBinding by bindingLazy

  /** The observers of this screen (ForumPostListObserver's kind 1) ask for the binding by this name. */
  fun getBinding(): TtsActivityAudioReaderBinding = binding

  /** The speed listener (HalfSpeedSelectListener) asks for the binding by this name. */
  fun getViewBinding(): TtsActivityAudioReaderBinding = binding

  /**
   * Supplies timeFormat for the time labels, and loads the book data when AudioPlay has no
   * chapters or source.
   */
  val viewModel: AudioReaderViewModel by viewModels()

  /** The reward-ad timer of the ad config's "jili_ad" slot; it follows this screen's lifecycle. */
  val adTimer = AudioAdTimer(this)

  /** Turns the cover while playing; one turn takes 30 seconds. */
  val coverAnimator: ObjectAnimator by lazy {
    // Rotation runs from 0 to 360 degrees and repeats forever at a linear rate, so the cover turns
    // at a constant speed with no pause at each lap. Because it never ends, it has to be cancelled
    // in onDestroy.
    ObjectAnimator.ofFloat(binding.civCover, "rotation", 0f, 360f).apply {
      duration = 30000
      interpolator = LinearInterpolator()
      repeatCount = ValueAnimator.INFINITE
    }
  }

  /** True while the user drags the progress bar, so progress events do not move it. */
  var isSeeking = false

  override fun bindRootView(): View = binding.root

  override fun getIntentData(intent: Intent?) {
    super.getIntentData(intent)
    // Without a KEY_BOOK extra, the current AudioPlay book stays, so the screen can reopen for the
    // book already playing.
    val book: OpenMeshBook? = intent?.getParcelableExtra("KEY_BOOK")
    // For the same book id nothing is reset, so reopening the page during playback keeps the
    // chapter index and source.
    if (book != null && book.bookId() != AudioPlay.book?.bookId()) {
      // Another book: the one playing is stopped and its chapters dropped.
      AudioPlay.stop(this)
      AudioPlay.book = book
      AudioPlay.bookSource = null
      AudioPlay.chapters.clear()
      // An empty chapter list and a null source make initEvent load the book data again.
      AudioPlay.chapterIndex = 0
    }
  }

  override fun initViewClick() {
    super.initViewClick()
    binding.ivBack.setOnClickListener { CloseActivityClickHandler(this).invoke(binding.ivBack) }
    // These buttons only send commands; the play icon changes when AudioPlayEvent arrives.
    binding.ivPlayStatus.setOnClickListener { AudioPlay.playOrPause(this) }
    binding.ivPrev.setOnClickListener { AudioPlay.playPrevious(this) }
    binding.ivNext.setOnClickListener { AudioPlay.playNext(this) }
    binding.tvSpeed.setOnClickListener { showSpeedDialog() }
    binding.tvTimer.setOnClickListener { showTimerDialog() }
    binding.tvChapter.setOnClickListener { showChapterDialog() }
    // The change-source page answers with the picked source; playing moves to it at the chapter heard.
    binding.tvChangeSource.setOnClickListener {
      val book = AudioPlay.getBook()
      // Searches for other sources by name, author and main source id; the route also carries 1
      // under bookSourceType.
      AppServices.buildChangeSourceRoute(book.bookName(), book.bookAuthor(), book.bookSourceMainId())
        .apply { putInt(1, "bookSourceType") }.navigateAsync(this, ResultListener { result ->
          val id = result.data?.getStringExtra("id") ?: return@ResultListener
          // An answer without an id is ignored. The source row is looked up off the main thread,
          // and the change stops if the row is not in the database.
          lifecycleScope.tryLaunch {
            val source = withContext(Dispatchers.IO) { appDb.bookSourceDao.getBookSourceByMainId(id) } ?: return@tryLaunch
            DoChangeSourceCoroutine(this@ActivityAudioReader, source).run()
          }
        })
    }
    binding.playerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // While dragging, only the elapsed label follows the thumb; playback moves once, on
        // release.
        if (fromUser) binding.tvDurTime.text = viewModel.timeFormat.value.format(progress.toLong())
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
        isSeeking = true
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Cleared before seeking so the next progress event can move the bar to the played
        // position again.
        isSeeking = false
        AudioPlay.seekTo(this@ActivityAudioReader, seekBar.progress)
      }
    })
  }

  override fun initEvent() {
    super.initEvent()
    val book = AudioPlay.getBook()
    binding.tvTitle.text = book.bookName()
    // Cover loading is configured by DrawableLoadConfigurator before it goes into the turning
    // image view.
    Glide.with(this).load(book.coverUrl()).also(DrawableLoadConfigurator).into(binding.civCover)
    LiveEventBus.get(AudioPlayEvent::class.java).observe(this) { showPlayState() }
    LiveEventBus.get(EventAudioProgress::class.java).observe(this) { showProgress(it) }
    LiveEventBus.get(MinuteTickEvent::class.java).observe(this) { showTimer(it.minute) }
    // The alternate record event plays the chapter outright. RecordSelectEvent below skips a
    // restart when that chapter is already playing.
    LiveEventBus.get(RecordSelectAltEvent::class.java).observe(this) { playChapter(it.recordIndex) }
    LiveEventBus.get(RecordSelectEvent::class.java).observe(this) { selectRecord(it.recordIndex) }
    LiveEventBus.get(BookFlagsEvent::class.java).observe(this, ForumPostListObserver(this, 1))
    // The banner follows the ad config at each of AdManager's refresh ticks (MeshStoreTabObserver's kind 1).
    val bannerObserver = MeshStoreTabObserver(this, 1)
    AdManager.observeTime(this) { bannerObserver.onChanged(it) }
    // Media-button presses change the play state from outside this screen, so they redraw the play
    // button too.
    LiveEventBus.get(EventAudioMediaButton::class.java).observe(this) { showPlayState() }
    // The subtitle follows the current chapter; a null chapter shows an empty subtitle.
    AudioPlay.currentChapter.observe(this) { chapter ->
      binding.tvSubTitle.text = chapter?.title ?: ""
    }
    // Drawn once from the current state rather than waiting for the next play event.
    showPlayState()
    // Playing needs both the chapter list and the source. If either is missing (a new book, or a
    // reset in getIntentData), the view model loads them; otherwise the controls show at once.
    if (AudioPlay.chapters.isEmpty() || AudioPlay.bookSource == null) {
      viewModel.loadBookData()
    } else {
      showPlayer()
    }
  }

  /** 1 playing, 2 loading, others stopped or paused. */
  fun showPlayState() {
    // In the loading state, both spinners show and the button hides, but the cover animation is
    // left as it was. In the playing state, a paused turn is resumed, so the cover continues from
    // its angle instead of restarting at 0.
    when (AudioPlay.playState) {
      1 -> {
        binding.ivPlayStatus.visibility = View.VISIBLE
        binding.civLoading.visibility = View.GONE
        binding.playLoading.visibility = View.GONE
        binding.ivPlayStatus.setImageResource(com.book.tts.R.drawable.book_ic_pause_24dp)
        if (coverAnimator.isPaused) coverAnimator.resume() else if (!coverAnimator.isRunning) coverAnimator.start()
      }
      2 -> {
        binding.ivPlayStatus.visibility = View.INVISIBLE
        binding.civLoading.visibility = View.VISIBLE
        binding.playLoading.visibility = View.VISIBLE
      }
      else -> {
        binding.ivPlayStatus.visibility = View.VISIBLE
        binding.civLoading.visibility = View.GONE
        binding.playLoading.visibility = View.GONE
        // Paused rather than cancelled so the angle is kept for the next resume.
        if (coverAnimator.isRunning) coverAnimator.pause()
        binding.ivPlayStatus.setImageResource(com.book.tts.R.drawable.book_ic_play_24dp)
      }
    }
  }

  fun showProgress(event: EventAudioProgress) {
    // A total of 0 or less is treated as unknown and leaves the length label and the maximum as
    // they were. Negative buffer or current values likewise leave their parts untouched.
    if (event.total > 0) {
      binding.tvAllTime.text = viewModel.timeFormat.value.format(event.total.toLong())
      binding.playerProgress.max = event.total
    }
    if (event.buffer >= 0) binding.playerProgress.secondaryProgress = event.buffer
    // Skipped while dragging, so an event does not pull the thumb from under the finger.
    if (event.current >= 0 && !isSeeking) {
      binding.playerProgress.progress = event.current
      binding.tvDurTime.text = viewModel.timeFormat.value.format(event.current.toLong())
    }
  }

  /** Minutes left on the sleep timer; 0 hides it. */
  fun showTimer(minute: Int) {
    // Example: 90 shows 1小时30分钟 and 15 shows 0小时15分钟. Zero or less shows the off label, and the
    // label stays visible either way.
    if (minute <= 0) {
      binding.tvTimer.text = "定时关闭"
    } else {
      binding.tvTimer.text = "${minute / 60}小时${minute % 60}分钟"
    }
    binding.tvTimer.visibility = View.VISIBLE
  }

  /** Shows the controls once chapters are known. */
  fun showPlayer() {
    binding.pbLoading.visibility = View.GONE
    binding.tvError.visibility = View.GONE
    binding.llPlayMenu.visibility = View.VISIBLE
    binding.llPlayerProgress.visibility = View.VISIBLE
    binding.tvTimer.visibility = View.VISIBLE
    // A failed open (ForumPostListObserver's kind 1) hid these too; a retry that loads brings them back.
    binding.tvSpeed.visibility = View.VISIBLE
    binding.tvSubTitle.visibility = View.VISIBLE
  }

  /** The chapter found in the saved chapter list: shown, and played unless it already plays. */
  fun selectRecord(index: Int) {
    showPlayer()
    // A running service on the same index means this chapter is already playing, so it is not
    // restarted; any other case plays it.
    if (AudioPlayService.isRunning && index == AudioPlay.chapterIndex) return
    playChapter(index)
  }

  fun playChapter(index: Int) {
    showPlayer()
    // The callback starts playback through AudioPlay.play when playChapter invokes it.
    AudioPlay.playChapter(index, ResultHandler.PlayCallback(this))
  }

  private fun showSpeedDialog() {
    // The dialog row index maps straight into this array, so labels and values stay in step; for
    // example, row 3 sets 1.5.
    val speeds = floatArrayOf(0.5f, 1.0f, 1.25f, 1.5f, 2.0f)
    AlertDialog.Builder(this)
      .setItems(speeds.map { "${it}倍速" }.toTypedArray()) { _, which ->
        AudioPlay.adjustSpeed(this, speeds[which])
        // The label is set here from the chosen value, since no event redraws it.
        binding.tvSpeed.text = "${speeds[which]}倍速"
      }
      .show()
  }

  /** Sleep timer: playback stops when the chosen minutes have passed (0 turns it off). */
  private fun showTimerDialog() {
    val minutes = intArrayOf(0, 15, 30, 60, 90)
    AlertDialog.Builder(this)
      .setItems(minutes.map { if (it == 0) "不开启" else "${it}分钟" }.toTypedArray()) { _, which ->
        AudioPlayService.timeMinute = if (minutes[which] == 0) -1 else minutes[which]
        LiveEventBus.get(MinuteTickEvent::class.java).post(MinuteTickEvent(maxOf(AudioPlayService.timeMinute, 0)))
      }
      .show()
  }

  private fun showChapterDialog() {
    val titles = AudioPlay.chapters.map { it.title }.toTypedArray()
    // With no chapters yet there is nothing to pick, so no dialog opens.
    if (titles.isEmpty()) return
    // The current chapter is pre-checked, and a pick dismisses the dialog and plays that index.
    AlertDialog.Builder(this)
      .setSingleChoiceItems(titles, AudioPlay.chapterIndex) { dialog, which ->
        dialog.dismiss()
        playChapter(which)
      }
      .show()
  }

  override fun onDestroy() {
    // Cancelled before super because the infinitely repeating animation would otherwise keep
    // running against the cover view after the screen is gone.
    coverAnimator.cancel()
    super.onDestroy()
  }

  /**
   * PlayCallback is a named function class, so it can be passed wherever playChapter expects a ()
   * -> Unit.
   */
  object ResultHandler {
    /** Plays the chapter just made current. */
    class PlayCallback(private val activity: ActivityAudioReader) : () -> Unit {
      override fun invoke() {
        AudioPlay.play(activity)
      }
    }
  }
}
