/*
 * Shows a film's playback page: a video player above a row of play-line buttons and a wrapping
 * grid of episode buttons. Intent extras seed the view model, and onInitStart starts coroutines
 * that watch its progress and playState flows before asking it to load the film. Each non-loading,
 * non-failure play state re-renders both button lists and, when it carries a PlayInfo, rebuilds
 * the player with that URL and start position. The lifecycle overrides pause, resume and release
 * whichever player is visible, inline or full-window. isPrepared and isPaused decide when the
 * player may react to rotation or be released.
 */
package com.frame.book.page.film

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.AppHolder
/* ForumCallbackAdapter2 and ArticleAdCallback hold no role of this page yet (see setLockClickListener, observeTime):
import com.book.find.page.forum.ForumCallbackAdapter2
import com.book.find.page.rss.article.ArticleAdCallback
*/
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.R
import com.frame.book.databinding.BookActivityFilmPlayerBinding
import com.frame.plank.R as PlankR
import com.frame.plank.ad.AdManager
import com.frame.plank.http.ResultWrapper
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.flexbox.FlexboxLayout
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import app.util.DimenUtils
import interceptor.BackInterceptor
import app.util2.AppServices
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import viewbinding.ActivityBindingLazy
import viewext.hide
import viewext.click

/**
 * 影视播放详情页面
 */
class ActivityFilmPlayDetail : ActivityCommon() {
    init {
        GSYVideoOptionBuilder()
    }

    /**
     * Inflated lazily from layoutInflater on first access, so viewBinding must not be touched
     * before the activity has a layout inflater.
     */
    private val viewBindingLazy = ActivityBindingLazy(BookActivityFilmPlayerBinding::class) {
        layoutInflater
    }
    val viewBinding: BookActivityFilmPlayerBinding by viewBindingLazy


    val viewModel: FilmPlayDetailViewModel by viewModels()

    /**
     * Only read in this class, by onConfigurationChanged and onDestroy, so the player is never
     * asked to rotate or release before this flag is set.
     */
    var isPrepared = false
    /**
     * Set in onPause and cleared in onResume, after the super calls, so rotation is ignored while
     * the page is in the background.
     */
    var isPaused = false

    /** 当前播放倍速 */
    var playSpeed = 1.0f
    /**
     * Bound to the inline player; auto-rotation is switched off in onInitStart, so orientation
     * only changes through the fullscreen button.
     */
    val orientationUtils: OrientationUtils by lazy {
        OrientationUtils(this, viewBinding.player)
    }

    private val adTimer: FilmAdTimer by lazy {
        FilmAdTimer(this)
    }

    /**
     * While fullscreen is showing, the full-window player is the one actually playing, so pause,
     * resume and release act on it rather than on the hidden inline view.
     */
    private fun getCurrentPlayer(): GSYVideoPlayer {
        return viewBinding.player.fullWindowPlayer ?: viewBinding.player
    }

    override fun bindRootView(): View = viewBinding.root

    /**
     * Missing string extras fall back to empty strings and missing ints to -1; with lineIndex -1
     * no line button is highlighted and getOrNull finds no episode list.
     */
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        viewModel.filmId = intent?.getStringExtra("filmUrl") ?: ""
        viewModel.sourceMainId = intent?.getStringExtra("sourceMainId") ?: ""
        viewModel.lineIndex = intent?.getIntExtra("channelIndex", -1) ?: -1
        viewModel.episodeIndex = intent?.getIntExtra("itemIndex", -1) ?: -1
    }

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true


    override fun onBackPressed() {
        // Undoes any fullscreen landscape first, so a back press returns to the portrait player
        // before the interceptor or the default handling runs.
        orientationUtils.backToProtVideo()
        if (BackInterceptor.intercept(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skipped before preparation or while paused, when the player has nothing to resize.
        if (isPrepared && !isPaused) {
            viewBinding.player.onConfigurationChanged(
                this,
                newConfig,
                orientationUtils,
                true,
                true
            )
        }
    }

    override fun onPause() {
        // The player is paused before the activity's own onPause, so playback stops before the
        // page leaves the foreground.
        getCurrentPlayer().onVideoPause()
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        getCurrentPlayer().onVideoResume()
        super.onResume()
        isPaused = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // release is only called once the player was prepared; the orientation listener is
        // released in every case.
        if (isPrepared) {
            getCurrentPlayer().release()
        }
        orientationUtils.releaseListener()
    }

    override fun onInitStart() {
        super.onInitStart()
        // Adds a 45px icon with 12px padding on every side to the title bar; tapping it opens the
        // bottom action dialog built for this activity.
        getSimpleTitleBar()?.addImageView(
            R.drawable.book_icon_gengduo,
            PlankR.dimen.px_45, PlankR.dimen.px_45, 0,
            { v ->
                v.setPadding(
                    DimenUtils.getDimenPx(PlankR.dimen.px_12),
                    DimenUtils.getDimenPx(PlankR.dimen.px_12),
                    DimenUtils.getDimenPx(PlankR.dimen.px_12),
                    DimenUtils.getDimenPx(PlankR.dimen.px_12)
                )
            }
        ) {
            AppServices.showBottomActionDialog(this) { bottomActionDialogBuilder(this@ActivityFilmPlayDetail) }
        }

        orientationUtils.isEnable = false
        viewBinding.player.run {
            backButton.hide()
            fullscreenButton.click {
                // The orientation helper is updated before the full-window player is started, so
                // the screen turns to landscape together with fullscreen.
                orientationUtils.resolveByClick()
                startWindowFullscreen(this@ActivityFilmPlayDetail, true, true)
            }
            /* The lock button's listener: the combined ForumCallbackAdapter2 holds no film role, and the
               player stand-in shows no lock button.
            setLockClickListener(ForumCallbackAdapter2(this@ActivityFilmPlayDetail))
            */
        }

        lifecycleScope.tryLaunch {
            // A positive progress means the film info has loaded: the title is set, playFilm(-1)
            // is requested and the line and episode buttons are drawn.
            viewModel.progress.collect {
                if (it > 0) {
                    setTitleBarText(viewModel.filmInfo.name)
                    viewModel.playFilm(-1)
                    renderPlayLists()
                }
            }
        }

        lifecycleScope.tryLaunch {
            // Loading shows the preparing UI and Failure shows the error UI. Any other result
            // re-renders the lists and starts playback only if its value is a PlayInfo.
            viewModel.playState.collect { result ->
                if (result.value is ResultWrapper.Loading) {
                    viewBinding.player.changeUiToPreparingShow()
                } else if (result.value is ResultWrapper.Failure) {
                    viewBinding.player.changeUiToError()
                } else {
                    renderPlayLists()
                    val data = (if (result.value is ResultWrapper.Failure) null else result.value) as PlayInfo?
                    if (data != null) {
                        // 切换为 Exo 播放内核及缓存
                        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
                        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
                        // The previous stream is released before new options are applied, so
                        // switching episodes does not leave the old one running.
                        viewBinding.player.release()
                        // Seeking starts at data.progress, so a saved position resumes. The
                        // progress listener and callback objects get this activity and, for the
                        // listener, the PlayInfo.
                        val videoOptionModel = GSYVideoOptionBuilder()
                            .setIsTouchWiget(true)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setCacheWithPlay(true)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setSeekRatio(1F)
                            .setSeekOnStart(data.progress)
                            .setSpeed(playSpeed)
                            .setUrl(data.url)
                            .setVideoTitle(data.name)
                            .setGSYVideoProgressListener(SourceInputBinder(this@ActivityFilmPlayDetail, data))
                            .setVideoAllCallBack(PlayerEventHandler(this@ActivityFilmPlayDetail))
                        videoOptionModel.build(viewBinding.player)
                        // Playback starts 300 ms after the options are built rather than at once.
                        viewBinding.player.postDelayed({ viewBinding.player.startPlayLogic() }, 300)
                    }
                }
            }
        }

        // Launched after both collectors have been started.
        lifecycleScope.tryLaunch { viewModel.loadFilmInfo() }

        /* ArticleAdCallback is written nowhere, and its role for this page (kind 1) is not known.
        AdManager.instance.run {
            observeTime(
                this@ActivityFilmPlayDetail, ArticleAdCallback(this@ActivityFilmPlayDetail, 1)
            )
        }
        */

        // The timed ad runs while the page is shown (its own settings say whether and how often).
        adTimer.startTimer()
    }

    /**
     * Rebuilds both containers from scratch on every call. For example, lineIndex 1 and
     * episodeIndex 3 highlight the second line button and fill the fourth episode button with the
     * selected colors.
     */
    fun renderPlayLists() {
        viewBinding.llChannel.removeAllViews()
        viewModel.filmInfo.allPlayList.forEachIndexed { index, it ->
            viewBinding.llChannel.addView(
                RoundButton(getActivity()).apply {
                    text = it.title
                    setCornerRadius(DimenUtils.getDimenPx(PlankR.dimen.px_6))
                    setStrokeWidth(DimenUtils.getDimenPx(PlankR.dimen.px_1))
                    // Only the line at lineIndex gets the app's common color for text and stroke;
                    // every other line uses the h2 text color.
                    if (index == viewModel.lineIndex) {
                        setNormalTextColor(ContextCompat.getColor(this@ActivityFilmPlayDetail, PlankR.color.plank_app_common_color))
                        setStrokeColor(ContextCompat.getColor(this@ActivityFilmPlayDetail, PlankR.color.plank_app_common_color))
                    } else {
                        setNormalTextColor(ContextCompat.getColor(this@ActivityFilmPlayDetail, PlankR.color.plank_app_text_h2_color))
                        setStrokeColor(ContextCompat.getColor(this@ActivityFilmPlayDetail, PlankR.color.plank_app_text_h2_color))
                    }

                    setTextSize(14F)
                    setPadding(
                        DimenUtils.getDimenPx(PlankR.dimen.px_12),
                        DimenUtils.getDimenPx(PlankR.dimen.px_6),
                        DimenUtils.getDimenPx(PlankR.dimen.px_12),
                        DimenUtils.getDimenPx(PlankR.dimen.px_6),
                    )
                    click {
                        // Picking a line only changes lineIndex and redraws, so its episodes
                        // appear without starting playback.
                        viewModel.lineIndex = index
                        renderPlayLists()
                    }
                }, LinearLayout.LayoutParams(-2, -2).apply {
                    topMargin = DimenUtils.getDimenPx(PlankR.dimen.px_15)
                    bottomMargin = DimenUtils.getDimenPx(PlankR.dimen.px_15)
                    leftMargin = DimenUtils.getDimenPx(PlankR.dimen.px_16)
                    rightMargin = DimenUtils.getDimenPx(PlankR.dimen.px_5)
                })
        }
        viewBinding.flexContent.removeAllViews()
        // getOrNull leaves the episode grid empty when lineIndex is -1 or past the end of the play
        // lists.
        viewModel.filmInfo.allPlayList.getOrNull(viewModel.lineIndex)?.list?.forEachIndexed { index, it ->
            viewBinding.flexContent.addView(
                RoundButton(this).apply {
                    text = it.name
                    if (index == viewModel.episodeIndex) {
                        setSolidColor(Color.parseColor("#2b9f78"))
                        setNormalTextColor(ContextCompat.getColor(AppHolder.application, android.R.color.white))
                    } else {
                        setSolidColor(Color.parseColor("#d0f8ce"))
                        setNormalTextColor(ContextCompat.getColor(AppHolder.application, PlankR.color.plank_app_text_h1_color))
                    }

                    setTextSize(14F)

                    setCornerRadius(DimenUtils.getDimenPx(PlankR.dimen.px_8))
                    setPadding(
                        DimenUtils.getDimenPx(PlankR.dimen.px_10),
                        DimenUtils.getDimenPx(PlankR.dimen.px_5),
                        DimenUtils.getDimenPx(PlankR.dimen.px_10),
                        DimenUtils.getDimenPx(PlankR.dimen.px_5),
                    )
                    click {
                        // An episode tap hands its index to the view model, which drives the
                        // playState flow collected in onInitStart.
                        viewModel.playFilm(index)
                    }
                }, FlexboxLayout.LayoutParams(-2, -2).apply {
                    // Top and left margins only; the FlexboxLayout wraps the buttons onto new rows
                    // as needed.
                    topMargin = DimenUtils.getDimenPx(PlankR.dimen.px_10)
                    leftMargin = DimenUtils.getDimenPx(PlankR.dimen.px_16)
                })
        }
    }
}
