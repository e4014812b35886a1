/*
 * Shows a draggable floating mini player for the current audio book over the app's screens, and
 * hides it when play state is 0, the app leaves the foreground, the reader setting is off or an
 * excluded reader screen is on top. The owning activity's lifecycle drives setup: construction
 * registers this observer, onCreate subscribes to bus events, the process lifecycle and every
 * activity resume, and onDestroy undoes those registrations. floatWindow and rotationAnimator are
 * shared state: showFloat builds a window only while floatWindow is null, and dismissFloat clears
 * both so the next show builds a fresh window and animator. The snapped position is kept in
 * floatLocation and mirrored to ReadSettingManager caches and preferences.
 */
package com.frame.book.reader.audio

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.n0_2
import com.bumptech.glide.Glide
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.book.R
import com.frame.book.page.download.CircleProgressView
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.easyfloat.FloatWindow
import com.frame.easyfloat.FloatingWindowManager
import com.frame.easyfloat.ShowPattern
import com.frame.easyfloat.SidePattern
import com.frame.easyfloat.showEasyFloat
import com.frame.plank.R as PlankR
import com.jeremyliao.liveeventbus.LiveEventBus
import event.AudioFloatHideEvent
import app.event.AudioPlayEvent
import app.event.EventAudioProgress
import app.event.LongValueEvent
import com.gyf.immersionbar.ImmersionBar
import viewext.click
import activity.ActivityCheckHelper
import app.util.DimenUtils

class AudioPlayFloating(val activity: ActivityFrame) : DefaultLifecycleObserver {
    /**
     * Matched against the simple class name of the current activity, so a class with one of these
     * names in any package also hides the window.
     */
    private val excludedActivities: HashSet<String> by lazy {
        hashSetOf(
            "ActivityAudioReader",
            "ActivityMeshReader",
            "ActivityWebReader",
            "ActivityTransferReader"
        )
    }

    /**
     * Holds (current, total) from the last EventAudioProgress. It stays at 0 of 100 until the
     * first event arrives.
     */
    var progressRange: Pair<Int, Int> = Pair(0, 100)
    /**
     * (-1, -1) means not loaded yet. loadFloatLocation fills it from settings, and dragEnd
     * overwrites it with the snapped position.
     */
    var floatLocation: Pair<Int, Int> = Pair(-1, -1)

    /**
     * Non-null while this instance has a window on screen, and showFloat returns early then, so
     * only one window is built at a time.
     */
    var floatWindow: FloatWindow? = null
    /**
     * Tied to the cover view of the window that created it. It is dropped on dismiss because that
     * view goes away with the window.
     */
    var rotationAnimator: ObjectAnimator? = null
    private var processObserver: DefaultLifecycleObserver? = null

    /**
     * Runs on every resumed activity in the application, so moving onto an excluded reader screen
     * dismisses the window and moving off it shows the window again.
     */
    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (canShowFloat()) {
                showFloat()
            } else {
                dismissFloat()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Registering here means onCreate and onDestroy below run with the activity, and they in turn
     * set up and tear down every other subscription.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    // Restores the saved position the first time it is needed
    private fun loadFloatLocation(): Pair<Int, Int> {
        // If preferences hold no value, the -1 defaults remain, the load is tried again on the
        // next call, and showFloat falls back to gravity placement. For example, stored X 0 and Y
        // 800 give (0, 800).
        if (floatLocation.first == -1 && floatLocation.second == -1) {
            if (ReadSettingManager.audioFloatLocationXCache == -1) {
                ReadSettingManager.audioFloatLocationXCache =
                    ReadSettingManager.sp.getInt(-1, ReadSettingManager.audioFloatLocationXKey)
            }
            val x = ReadSettingManager.audioFloatLocationXCache
            if (ReadSettingManager.audioFloatLocationYCache == -1) {
                ReadSettingManager.audioFloatLocationYCache =
                    ReadSettingManager.sp.getInt(-1, ReadSettingManager.audioFloatLocationYKey)
            }
            val y = ReadSettingManager.audioFloatLocationYCache
            floatLocation = Pair(x, y)
        }
        return floatLocation
    }

    /**
     * All three must hold: n0_2.b on the activity, the audioPlayFloat setting equal to true and a
     * current activity outside excludedActivities.
     */
    fun canShowFloat(): Boolean {
        return n0_2.b(activity) &&
                ReadSettingManager.audioPlayFloat == true &&
                !excludedActivities.contains(ActivityCheckHelper.instance.currentActivity.javaClass.simpleName)
    }

    /**
     * With no window this only clears the fields, so repeated calls from resume, pause and hide
     * events do no harm.
     */
    fun dismissFloat() {
        floatWindow?.let { FloatingWindowManager.dismiss(it.config.floatTag) }
        floatWindow = null
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    /**
     * The animator is built once, and a later call keeps the existing one and its target. At 30000
     * ms per 360 degrees the cover turns 12 degrees per second.
     */
    fun setupRotation(targetView: View) {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = 30000 // 30秒一圈
                interpolator = LinearInterpolator()
            }
        }
    }

    fun showFloat() {
        if (!canShowFloat()) return
        // Play state 0 removes the window. Any other state builds it, but only when none is open
        // and AudioPlay has a book.
        when (AudioPlay.playState) {
            0 -> dismissFloat()
            else -> {
                if (floatWindow != null) return
                if (!AudioPlay.hasBook()) return

                floatWindow = activity.showEasyFloat("AudioPlayFloating") {
                    setLayout(R.layout.book_float_audio_play)
                    setSidePattern(SidePattern.AutoHorizontal)
                    setShowPattern(ShowPattern.Foreground)
                    // Comparing the string forms matches only the unsaved (-1, -1) pair. If px_60
                    // resolves to 60 px, offsetY is -120 from the bottom-start corner.
                    if (loadFloatLocation().toString() == Pair(-1, -1).toString()) {
                        val offsetY = DimenUtils.getDimenPx(PlankR.dimen.px_60) * -2
                        setGravity(Gravity.START or Gravity.BOTTOM, 0, offsetY)
                    } else {
                        setLocation(loadFloatLocation())
                    }
                    val bottomGap = DimenUtils.getDimenPx(PlankR.dimen.px_50)
                    // The border values are the status bar height and the screen height minus the
                    // px_50 gap. A 2400 px screen with a 50 px gap gives 2350.
                    setBorder(ImmersionBar.getStatusBarHeight(activity), DimenUtils.getScreenHeight() - bottomGap)
                    registerCallback {
                        // Runs once for each new window view. It starts or pauses the cover spin
                        // to match state 1 and loads the cover through the application context, so
                        // the image request is not bound to the activity.
                        createResult { floatView ->
                            floatView.findViewById<ImageView>(R.id.civCover)?.let { contentView ->
                                setupRotation(contentView)
                                when (AudioPlay.playState) {
                                    1 -> resumeRotation()
                                    else -> pauseRotation();
                                }
                                Glide.with(activity.applicationContext)
                                    .load(AudioPlay.getBook().coverUrl())
                                    .into(contentView)
                            }
                            floatView.findViewById<LinearLayout>(R.id.llFloatView)?.click {
                                AudioPlay.openPlayer(it.context)
                            }
                            floatView.findViewById<View>(R.id.ivClose).click {
                                AudioPlay.stop(floatView.context)
                            }
                            // The progress ring shows the play state and the last stored progress,
                            // and tapping it toggles between play and pause.
                            floatView.findViewById<CircleProgressView>(R.id.cpvProgress).apply {
                                this.setDownload(AudioPlay.playState == 1)
                                this.setProgress(
                                    progressRange.first,
                                    progressRange.second
                                )
                                click {
                                    AudioPlay.playOrPause(this.context)
                                }
                            }
                        }
                        hide { }
                        touchEvent { _, _ -> }
                        // y comes from the view's on-screen position, and x is replaced by a snap
                        // to the chosen edge.
                        dragEnd { floatView, direction ->
                            val (_, y) = IntArray(2).apply { floatView.getLocationOnScreen(this) }
                            // Left maps to 0 and any other direction maps to 1. The same codes are
                            // stored and checked below to pick the side to snap to.
                            val side = if (direction == FloatWindow.Direction.Left) 0 else 1

                            // The side is written to preferences only when it differs from the
                            // cached value, so repeated drags to the same edge skip the write.
                            if (ReadSettingManager.audioFloatDirectionCache != side) {
                                ReadSettingManager.sp.putInt(side, ReadSettingManager.audioFloatDirectionKey)
                                ReadSettingManager.audioFloatDirectionCache = side
                            }
                            if (ReadSettingManager.audioFloatDirectionCache == -1) {
                                ReadSettingManager.audioFloatDirectionCache = ReadSettingManager.sp
                                    .getInt(0, ReadSettingManager.audioFloatDirectionKey)
                            }
                            // For a 1080 px wide screen and a 200 px wide view, a right snap gives
                            // x = 880.
                            floatLocation = if (ReadSettingManager.audioFloatDirectionCache == 0) {
                                Pair(0, y) // 吸附左侧
                            } else {
                                Pair(DimenUtils.getScreenWidth() - floatView.width, y) // 吸附右侧
                            }
                            // Copied into a local so the coroutine saves the position from this
                            // drag even if floatLocation changes before it runs.
                            val location = floatLocation
                            // Persists the snapped position
                            activity.lifecycleScope.tryLaunch {
                                // Each coordinate is written only when it differs from its cache.
                                // The cache is updated after the write, so loadFloatLocation reads
                                // the saved values without going back to preferences.
                                if (ReadSettingManager.audioFloatLocationXCache != location.first) {
                                    ReadSettingManager.sp.putInt(location.first, ReadSettingManager.audioFloatLocationXKey)
                                    ReadSettingManager.audioFloatLocationXCache = location.first
                                }
                                if (ReadSettingManager.audioFloatLocationYCache != location.second) {
                                    ReadSettingManager.sp.putInt(location.second, ReadSettingManager.audioFloatLocationYKey)
                                    ReadSettingManager.audioFloatLocationYCache = location.second
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A paused animator continues from its current angle. Any other animator gets start, which
     * also covers one that has never run. With no animator nothing happens.
     */
    fun resumeRotation() {
        rotationAnimator?.let {
            if (it.isPaused) {
                it.resume()
            } else {
                it.start() // 如果未启动过
            }
        }
    }

    /**
     * Only a running animator is paused. One that was never started stays idle until
     * resumeRotation starts it.
     */
    fun pauseRotation() {
        rotationAnimator?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }
    /**
     * Each observer is bound to the activity, so the bus drops it when the activity is destroyed
     * and no manual removal is needed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The progress is only stored here. A window created later reads it in createResult, but an
        // open window is not redrawn by this observer.
        LiveEventBus.get(EventAudioProgress::class.java).observe(activity) {
            progressRange = Pair(it.current, it.total)
        }
        // A LongValueEvent only brings the cover spin in line with the current play state. It does
        // not touch the window itself.
        LiveEventBus.get(LongValueEvent::class.java).observe(activity) {
            if (AudioPlay.playState == 1) resumeRotation() else pauseRotation()
        }
        LiveEventBus.get(AudioFloatHideEvent::class.java).observe(activity) {
            dismissFloat()
        }
        // A change of play state shows or takes away the window, and the cover and the play button
        // follow it (the role of StoreEventObserver's kind 1, which builds with the text reader).
        LiveEventBus.get(AudioPlayEvent::class.java).observe(activity) {
            showFloat()
            // The layout view exists only while a window is open. Without one, the rotation and
            // progress ring are not updated.
            floatWindow?.config?.layoutView?.let { view ->
                if (AudioPlay.playState == 1) resumeRotation() else pauseRotation()
                view.findViewById<CircleProgressView>(R.id.cpvProgress)?.setDownload(AudioPlay.playState == 1)
            }
        }
        // These process-wide callbacks show the window when the app comes to the foreground and
        // dismiss it when the app goes to the background, whichever activity is on top.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                showFloat()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                dismissFloat()
            }
        }.also { processObserver = it })
        // Registered on the application, not the activity, so it must be unregistered in
        // onDestroy, which is done there.
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Undoes the registrations from onCreate in reverse kind: the activity callbacks, the process
     * observer and finally this observer. The rotation is paused but the window is left as it is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pauseRotation()
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processObserver = null
        activity.lifecycle.removeObserver(this)
    }
}
