/*
 * Hosts the reader screen for a local book file: it takes the book from the launching intent,
 * picks a text charset, and sets up a ReaderPageLoader attached to the page view. It also wires
 * the menus, the chapter drawer, the chapter seek bar, brightness, the eye-protection and night
 * icons, volume-key paging and text-to-speech listening. Startup runs through getIntentData, which
 * fills viewModel.openBook, and then onInitStart. onInitStart finishes the activity if no book
 * arrived; otherwise it resolves the charset before setting up the loader and posting the open
 * result. Page-loader callbacks drive the seek bar and bottom page, while page-touch callbacks
 * open dialogs, toggle the menu or restart the reading coroutine. VoiceEngine receives callbacks
 * bound to this activity in initEvent, and onDestroy clears them and closes the book.
 */
package com.frame.book.reader.transfer

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R as SoonR
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.databinding.BookActivityLocalReaderBinding
import com.frame.book.databinding.BookDialogListenBookInWifiBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.audio.AudioPlayReaderHelper
import com.frame.book.reader.audio.PlayStatusObserver
import com.frame.book.reader.audio.PlayerProgressObserver
import com.frame.book.reader.dialog.AutoReadDialog
import com.frame.book.reader.dialog.BookListenDialog
import com.frame.book.reader.dialog.BookSettingDialogHelper
import com.frame.book.reader.mesh.BottomDialogConfigurer
import com.frame.book.reader.dialog.ListenInWifiDialogBinder
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.openBook.OpenLocalBook
import com.frame.book.reader.pageLoader.BottomPage
import com.frame.book.reader.pageLoader.PageChangeListener
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageTouchListener
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.register.BrightObserver
import com.frame.book.reader.register.PowerService
import com.frame.book.reader.register.ReadTimeObserver
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.extend.completeIfActive
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceInstaller
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brivotor.frame.data.appDb
import com.jeremyliao.liveeventbus.LiveEventBus
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import dialogs.showConfirmDialog
import app.util2.AppServices
import app.event.EmptyEvent
import app.event.ErrorEvent
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Job
import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.transfer.CharsetType
import flags.ReaderFlags
import app.util.ToastManager
import app.util.FileUtils
import viewext.click
import viewext.hide
import viewext.show

@Route(path = "/book/ReaderTransferBook")
class ActivityTransferReader : ActivityBaseReader() {

    /**
     * Returns true for any chapter id, whatever is passed in.
     */
    override fun isChapterCached(cid: String) = true

    override fun bindRootView(): View = binding.root

    /**
     * Inflated once on first access; binding below returns this same instance, and bindRootView
     * hands its root to the base class.
     */
    val viewBinding by lazy { BookActivityLocalReaderBinding.inflate(layoutInflater) }
    val viewModel: TransferReaderViewModel by viewModels()
    /**
     * Created on first use: a ReaderPageLoader is attached to the page view, and whatever
     * attachPageLoader returns is what every later caller gets.
     */
    val _pageLoader: PageLoader by lazy { binding.pageView.attachPageLoader(ReaderPageLoader(binding.pageView, this)) }

    /**
     * The Lazy is kept as a field of its own beside the delegated property bottomPage, which
     * onPageStyleChange and onDrawBottomPage use.
     */
    private val oBottomPage = lazy { BottomPage(this@ActivityTransferReader, binding.readerBottomPage) }
    private val bottomPage by oBottomPage
    var catalogAdapter: ChapterListAdapter? = null
    private var statusBar: ImmersionBar? = null

    /**
     * Non-cancelable horizontal progress dialog, built on first access; onPause dismisses it if it
     * is showing.
     */
    private val oLoadingDialog = lazy {
        ProgressDialog(getActivity()).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            setMessage("加载中...")
        }
    }
    private val loadingDialog by oLoadingDialog
    /**
     * Latest reset-read coroutine from handlePageTurn; the previous one is completed before a new
     * one is stored here.
     */
    private var pageTurnJob: Job? = null
    /**
     * UTF8 until onInitStart picks a charset from the saved record or the file bytes; it stays
     * UTF8 when neither exists.
     */
    var charset: CharsetType = CharsetType.UTF8

    val binding get() = viewBinding
    /**
     * Hidden when the chapter changes or the chapter list finishes loading; while null, those hide
     * calls are skipped by the safe call.
     */
    var loadingHint: LinearLayout? = null

    /**
     * Reads the OpenLocalBook parcel under KEY_BOOK and shares its id and name through
     * ReaderLazyHolder; without that extra, openBook stays null and onInitStart finishes the
     * activity.
     */
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        val openBook = intent?.takeIf { it.hasExtra("KEY_BOOK") }?.getParcelableExtra<OpenLocalBook>("KEY_BOOK")
        openBook?.let {
            viewModel.openBook = it
            ReaderLazyHolder.currentBookId = it.bookId()
            ReaderLazyHolder.currentBookName = it.bookName()
        }
    }

    /**
     * Hides the navigation bar only when the hideNavigation setting is true and the ImmersionBar
     * built in onInitStart exists; init() applies the change.
     */
    override fun hideNavigationBar() {
        if (ReadSettingManager.hideNavigation == true) {
            statusBar?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }
    }

    /**
     * Returns true when the top menu was showing and toggleMenu has just closed it, false when
     * nothing was open; onTouch and several click handlers rely on this.
     */
    fun hideReadMenu(): Boolean =
        if (binding.llTopMenu.isShown) {
            toggleMenu()
            true
        } else false

    /**
     * Installs activity-bound VoiceEngine callbacks and starts the speech observers; onDestroy
     * nulls the same callbacks, though lastMessage, which is only a string, is left as set.
     */
    override fun initEvent() {
        super.initEvent()
        VoiceEngine.apply {
            errorHandler = SaveSpeechRecordAction(this@ActivityTransferReader)
            intentProvider = TransferReaderIntentFactory(this@ActivityTransferReader)
            lastMessage = viewModel.openBook?.bookName() ?: ""
            onStart = PreviousChapterAction(this@ActivityTransferReader)
            onStop = NextChapterAction(this@ActivityTransferReader)
            // A null result from the preload coroutine becomes an empty list, so the engine is
            // always handed a list.
            pageLoader = { PreloadChapterSpeechCoroutine(this@ActivityTransferReader).invoke(it) ?: emptyList() }
        }
        // Speech state is observed through tryLaunch, while the current-speech observer runs
        // through mainScope, both inside the activity's lifecycle scope.
        lifecycleScope.tryLaunch { ObserveSpeechStateCoroutine(this@ActivityTransferReader).invoke() }
        lifecycleScope.mainScope { CurrentSpeechObserverCoroutine(this@ActivityTransferReader).run() }
        // Both observers are registered with this activity as the lifecycle owner, so their
        // subscriptions follow its lifecycle.
        LiveEventBus.get(ErrorEvent::class.java).observe(this, PlayerProgressObserver(this, 1))
        LiveEventBus.get(EmptyEvent::class.java).observe(this, PlayStatusObserver(this, 1))
    }

    override fun initViewClick() {
        super.initViewClick()
        binding.rlBottomEmpty.click { toggleMenu() }
        binding.llCenterMenu.click { toggleMenu() }
        // Opens the catalog drawer: it closes the menu, colors the drawer from the current page
        // style, and refills the adapter in the current sort order with the current chapter
        // marked.
        binding.llReadMulu.click {
            hideReadMenu()
            binding.readerSlideView.openDrawer(Gravity.LEFT)
            binding.llDrawerLayout.setBackgroundColor(_pageLoader.mCurrentPageStyle.dialogBgColorInt())

            binding.rvMulu.show()

            binding.tvBookName.text = viewModel.openBook?.bookName().orEmpty()

            // While reversed the label uses book_zhengxu, otherwise book_daoxu; the tvPaiXu
            // handler keeps the same pairing.
            if (viewModel.reverseChapters) {
                binding.tvPaiXu.text = getString(R.string.book_zhengxu)
            } else {
                binding.tvPaiXu.text = getString(R.string.book_daoxu)
            }

            val chapterList = ArrayList<BookChapterData>()
            var scrollToIndex = 0

            // The chapter whose cid matches the current chapter gives scrollToIndex; with 10
            // chapters in reversed order and the current one at original position 2, the index is
            // 7.
            val iterateList =
                if (viewModel.reverseChapters) _pageLoader.chapterList.reversed() else _pageLoader.chapterList

            // Chapters without bookChapterData are left out of the adapter list.
            iterateList.forEachIndexed { index, txtChapter ->
                txtChapter.bookChapterData?.let { chapterList.add(it) }
                if (txtChapter.cid == _pageLoader.currentChapter?.cid) {
                    scrollToIndex = index
                }
            }

            catalogAdapter?.currentChapterId = _pageLoader.currentChapter?.cid.orEmpty()
            catalogAdapter?.let {
                it.chapters.clear()
                it.chapters.addAll(chapterList)
                it.notifyDataSetChanged()
            }
            binding.rvMulu.setSelection(scrollToIndex)
        }
        // Flips the eye-protection overlay and the stored openEyeMode together, swapping the icon
        // and showing a toast for the new state.
        binding.ivEyeMode.click(1000) {
            if (ReadSettingManager.openEyeMode == true) {
                binding.bgEyeMode.hide()
                ReadSettingManager.openEyeMode = false
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
                ToastManager.getInstance().showToast(0, "护眼模式已关闭")
            } else {
                binding.bgEyeMode.show()
                ReadSettingManager.openEyeMode = true
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
                ToastManager.getInstance().showToast(0, "护眼模式已打开")
            }
        }
        // Flips the sort order, rebuilds the adapter list in that order and scrolls to the top,
        // while the drawer opener scrolls to the current chapter instead.
        binding.tvPaiXu.click(1000) {
            viewModel.reverseChapters = !viewModel.reverseChapters

            val chapterList = ArrayList<BookChapterData>()

            if (viewModel.reverseChapters) {
                binding.tvPaiXu.text = this@ActivityTransferReader.getString(R.string.book_zhengxu)
                for (chapter in _pageLoader.chapterList.reversed()) chapter.bookChapterData?.let { chapterList.add(it) }
            } else {
                binding.tvPaiXu.text = this@ActivityTransferReader.getString(R.string.book_daoxu)
                for (chapter in _pageLoader.chapterList) chapter.bookChapterData?.let { chapterList.add(it) }
            }
            catalogAdapter?.let {
                it.chapters.clear()
                it.chapters.addAll(chapterList)
                it.notifyDataSetChanged()
            }
            binding.rvMulu.setSelection(0)
        }
        binding.llListenBook.click {
            hideReadMenu()
            // Listening starts through DoStartRunner wrapping FirstLaunchAutoPlay, after the menu
            // is closed.
            val startAction: () -> Unit = DoStartRunner(FirstLaunchAutoPlay(this@ActivityTransferReader))
            val speaker = VoiceEngine.getEngine().getSpeaker()
            // With no speaker or the system one, listening starts at once; an online voice may
            // first ask about mobile data.
            if (speaker == null || speaker.isSystemSpeaker()) {
                startAction()
            } else {
                val startListen = {
                    startAction()
                }

                // The mobile-data dialog appears only when Wi-Fi is off and listenBookFlowTip is
                // true; its binder is handed startListen to run.
                val isWifiConnected = NetUtils.isWifiConnected()
                val shouldShowTip = ReadSettingManager.listenBookFlowTip == true

                if (!isWifiConnected && shouldShowTip) {
                    NiceDialogFragment<BookDialogListenBookInWifiBinding>().apply {
                        bindingClass = BookDialogListenBookInWifiBinding::class.java
                        bindingClassName = BookDialogListenBookInWifiBinding::class.java.name
                        configure(BottomDialogConfigurer)
                        bindingCallback = ListenInWifiDialogBinder(startListen)
                    }.showInActivity(this@ActivityTransferReader)
                } else {
                    startListen()
                }
            }
        }
        binding.tvPreChapter.click { _pageLoader.skipPreChapter() }
        binding.tvNextChapter.click { _pageLoader.skipNextChapter() }
        // The seek bar stays disabled until onCategoryFinish sets its range, so it cannot be
        // dragged before the chapter list exists.
        binding.seekBarReadChapterProgress.setEnabled(false)
        binding.seekBarReadChapterProgress.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                seekParams?.let {
                    // Progress is used as a chapter index; getOrNull gives a null title instead of
                    // throwing when it falls outside the list.
                    val chapter: TxtChapter? = _pageLoader.chapterList.getOrNull(it.progress)
                    binding.tvCurrentChapterName.text = chapter?.convertTitle()
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}

            // Jumps only when the released position differs from the current chapter, so releasing
            // where it started makes no skipToChapter call.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                seekBar?.progress?.let {
                    if (it != _pageLoader.chapterPos) {
                        _pageLoader.skipToChapter(it)
                    }
                }
            }
        })
        binding.llReadSetting.click {
            hideReadMenu()
            BookSettingDialogHelper.showSettingDialog(BookSettingDialogHelper(this))
        }
        // Closes the menu before flipping the stored dark-theme flag.
        binding.ivDayMode.click(3000) {
            toggleMenu()
            ReaderFlags.setDarkTheme(!ReaderFlags.isDarkTheme())
        }
        // These loader callbacks keep the seek bar, the loading hint and the bottom page in step
        // with reading.
        _pageLoader.setOnPageChangeListener(object : PageChangeListener {
            override fun onChapterChange(pos: Int) {
                loadingHint?.hide()
                // The progress update is posted through mainScope rather than set inline.
                lifecycleScope.mainScope {
                    binding.seekBarReadChapterProgress.setProgress(pos.toFloat())
                }
            }

            override fun onPageChange(pos: Int) {}
            override fun onPageCountChange(count: Int) {}

            override fun onCategoryFinish(chapters: List<TxtChapter>?) {
                // Max is the last chapter index: 120 chapters give 119, and a null list gives 0;
                // the bar is enabled only at this point.
                binding.seekBarReadChapterProgress.setMax(((chapters?.size ?: 1) - 1).toFloat())
                binding.seekBarReadChapterProgress.setEnabled(true)
                loadingHint?.hide()
            }

            override fun requestChapters(requestChapters: List<TxtChapter>?) {}
            override fun onPageStyleChange(pageStyle: PageStyle) {
                bottomPage.applyStyle(pageStyle)
            }

            override fun onReadFinish() {
                binding.pageView.stopAutoReading()
            }

            override fun onDrawBottomPage(percent: String) {
                bottomPage.updatePercent(percent)
            }
        })
        binding.pageView.setOnPageTouchListener(object : PageTouchListener {
            // A center tap opens the listen dialog while audio plays, the auto-read dialog when
            // pageView has a lastPageMode, and otherwise toggles the menu.
            override fun center() {
                if (ReaderLazyHolder.listenManager.isPlaying()) {
                    BookListenDialog(this@ActivityTransferReader).show {}
                } else {
                    if (binding.pageView.lastPageMode != null) {
                        val mBookAutoReadDialog = AutoReadDialog(this@ActivityTransferReader)
                        mBookAutoReadDialog.show()
                    } else {
                        toggleMenu()
                    }
                }
            }

            override fun cancel() {}

            // The result is the inverse of hideReadMenu: false when this touch closed the menu,
            // true otherwise.
            override fun onTouch(): Boolean = !hideReadMenu()


            // Forward and backward turns both call handlePageTurn, which does not depend on
            // direction.
            override fun nextPage() {
                this@ActivityTransferReader.handlePageTurn(this@ActivityTransferReader)
            }

            override fun prePage() {
                this@ActivityTransferReader.handlePageTurn(this@ActivityTransferReader)
            }
        })
    }

    /**
     * Acts only when pageTurning's a equals 1: it completes any earlier reset job and launches a
     * new ResetReadCoroutine, keeping only the newest job in pageTurnJob.
     */
    private fun handlePageTurn(reader: ActivityTransferReader) {
        if (ReadSettingManager.pageTurning.a == 1) {
            pageTurnJob?.completeIfActive()
            pageTurnJob = reader.lifecycleScope.mainScope { ResetReadCoroutine(reader).run() }
        }
    }

    /**
     * Ignores the list it receives and posts the view model's open result again.
     */
    override fun loadChapterInfo(chapterList: List<TxtChapter>) {
        viewModel.postBookOpenResult()
    }

    /**
     * While audio plays, back asks for confirmation; confirming stops and destroys the listen
     * manager before leaving, and without confirming the activity is not left.
     */
    override fun onBackPressed() {
        if (ReaderLazyHolder.listenManager.isPlaying()) {
            // The local function wraps the superclass back handling so the confirm callback can
            // run it later.
            fun superOnBackPressed() = super.onBackPressed()
            showConfirmDialog {
                title = i0_2.d("是否要退出播放")
                confirmText = "确定"
                onConfirmCallback = {
                    ReaderLazyHolder.listenManager.stop()
                    ReaderLazyHolder.listenManager.destroy()
                    superOnBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        _pageLoader.onConfigurationChanged()
    }

    /**
     * Clears the VoiceEngine callbacks that point back at this activity, then closes the book in
     * the loader.
     */
    override fun onDestroy() {
        super.onDestroy()
        VoiceEngine.intentProvider = null
        VoiceEngine.onStart = null
        VoiceEngine.onStop = null
        VoiceEngine.pageLoader = null
        VoiceEngine.errorHandler = null
        _pageLoader.closeBook()
    }

    /**
     * Order of setup: leave early without a book, resolve the charset for the loader, configure
     * the bars, drawer, observers, brightness and page style, then post the open result and attach
     * the voice installer and audio helper.
     */
    override fun onInitStart() {
        super.onInitStart()
        if (viewModel.openBook == null) {
            finish()
            return
        }

        // A missing local path becomes an empty string, giving a File that does not exist; with no
        // saved charset either, charset keeps its current value.
        val path = viewModel.openBook?.localBook()?.path.orEmpty()
        val localFile = File(path)

        // A charset saved for this absolute path wins over detection: GBK in any letter case gives
        // GBK, and any other name gives UTF8.
        val savedCharset = appDb.localBookCharsetDao.getCharset(localFile.absolutePath)
        if (savedCharset != null) {
            charset = if ("GBK".equals(savedCharset.charsetName, ignoreCase = true)) CharsetType.GBK else CharsetType.UTF8
        } else if (localFile.exists()) {
            // 通过 BOM 或 UTF-8 多字节序列判断编码，否则按 GBK 处理
            var resultCode = CharsetType.GBK
            // GBK is the fallback whenever the bytes show no BOM and no complete three-byte
            // sequence, including an empty or plain ASCII file.
            val head = ByteArray(3)
            var bis: BufferedInputStream? = null
            try {
                bis = BufferedInputStream(FileInputStream(localFile.absolutePath))
                // mark(3) lets the stream return to the start after the three head bytes are
                // read, so without a BOM the scan below covers them too.
                bis.mark(3)
                // A read of -1 means an empty file; a short file may fill fewer than three bytes,
                // leaving zeros that fail the BOM test.
                var byteVal = bis.read(head, 0, 3)

                if (byteVal != -1) {
                    var hasBom = false
                    // EF BB BF at the start is the UTF-8 byte order mark; when it is present, the
                    // scan below is skipped.
                    if (head[0] == 0xEF.toByte() && head[1] == 0xBB.toByte() && head[2] == 0xBF.toByte()) {
                        hasBom = true
                        resultCode = CharsetType.UTF8
                    }

                    if (!hasBom) bis.reset()

                    if (!hasBom) {
                        // Reads one byte at a time until it can decide: a byte of 0xF0 or more, or
                        // a lone continuation byte, stops with GBK; bytes below 0x80 match no
                        // branch and scanning goes on.
                        while (bis.read().also { byteVal = it } != -1) {
                            when {
                                byteVal >= 0xf0 -> break
                                byteVal in 0x80..0xbf -> break
                                // A two-byte lead followed by a continuation only keeps scanning;
                                // it does not select UTF8, so a file whose only multibyte runs are
                                // two bytes long ends as GBK.
                                byteVal in 0xc0..0xdf -> {
                                    byteVal = bis.read()
                                    if (byteVal in 0x80..0xbf) continue
                                    break
                                }
                                // A three-byte lead followed by two continuations, such as E4 B8
                                // AD, selects UTF8; any broken sequence here stops with GBK.
                                byteVal in 0xe0..0xef -> {
                                    byteVal = bis.read()
                                    if (byteVal in 0x80..0xbf) {
                                        byteVal = bis.read()
                                        if (byteVal in 0x80..0xbf) resultCode = CharsetType.UTF8
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A read failure is only logged; the charset then stays at whatever the scan had
                // reached, which is GBK unless a BOM or a three-byte sequence was seen.
                e.printStackTrace()
            } finally {
                FileUtils.closeQuietly(bis)
            }
            charset = resultCode
        }

        (_pageLoader as? ReaderPageLoader)?.charset = charset

        // Kept in statusBar so hideNavigationBar and setShowBottomActionBar can reapply bar flags
        // later; the navigation bar starts out following the hideNavigation setting.
        statusBar = ImmersionBar.with(this)
        ImmersionBar.setTitleBar(this, binding.viewEmpty)
        statusBar?.apply {
            statusBarDarkFont(false)
            navigationBarColor(SoonR.color.base_black)
            if (ReadSettingManager.hideNavigation == true) {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            } else {
                hideBar(BarHide.FLAG_SHOW_BAR)
            }
            init()
        }

        // Each toolbar handler receives the view it is attached to.
        binding.ivToolBarBack.click { BackPressClickHandler(this).invoke(binding.ivToolBarBack) }
        binding.ivToolBarMoreSetting.click { MoreMenuClickHandler(this).invoke(binding.ivToolBarMoreSetting) }

        // The same adapter is set on the list and kept in catalogAdapter, which the drawer and
        // sort handlers refill.
        val chapterAdapter = ChapterListAdapter()
        binding.rvMulu.apply {
            adapter = chapterAdapter
            catalogAdapter = chapterAdapter
            isFastScrollEnabled = true
            setOnItemClickListener(ChapterItemClickListener(this@ActivityTransferReader))
        }
        // Locked closed, the drawer does not respond to swipes and opens only through the
        // openDrawer call from the catalog button.
        binding.readerSlideView.apply {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            isFocusableInTouchMode = false
        }
        lifecycle.addObserver(ReadTimeObserver())
        BrightObserver(this)

        powerService = PowerService(this, binding.pageView)

        // With brightnessModel 1, the stored brightness is scaled by the constant into the window
        // value, so 128 gives about 0.502; otherwise -1 hands brightness back to the system
        // setting. Failures are only logged.
        if (ReadSettingManager.brightnessModel == 1) {
            val brightness = ReadSettingManager.brightness
            try {
                window.attributes = window.attributes.apply {
                    screenBrightness = brightness * 0.003921569f
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                window.attributes = window.attributes.apply { screenBrightness = -1f }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val pageStyle = ReadSettingManager.pageStyle
        _pageLoader.apply {
            setPageStyle(pageStyle)
            setTextSize(ReadSettingManager.textSize)
            setSpaceSize(ReadSettingManager.spaceSize)
        }

        // The cached dark-theme flag is filled from SharedPreferences when unset, defaulting to
        // false, before the night icons are chosen.
        if (PlankCacheConfig.darkTheme == null) {
            PlankCacheConfig.darkTheme =
                PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)
        }
        val nightMode = PlankCacheConfig.darkTheme ?: false
        setNightIcon(nightMode)

        viewModel.postBookOpenResult()
        // The installer's flag is true when isVip, isVipActive or tempFreeVipVoice holds.
        VoiceInstaller(this, AppServices.getUserCenterService().isVip() || ReadSettingManager.isVipActive() || ReadSettingManager.tempFreeVipVoice == true)
        val listenPlayHelper = AudioPlayReaderHelper(this, binding.floatAudioPlay)
        // The helper is added as an observer of the lifecycle of the activity it holds, which is
        // this one.
        listenPlayHelper.activity.lifecycle.addObserver(listenPlayHelper)
    }

    /**
     * Volume keys are consumed on the way down only when volume paging is on and no audio plays,
     * so the page turns in onKeyUp instead of the volume changing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (!ReaderLazyHolder.listenManager.isPlaying() && ReadSettingManager.volumeTurnPage == true &&
            (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        ) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Uses the same condition as onKeyDown: volume up goes to the previous page, volume down to
     * the next, and the loader's result is returned.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (!ReaderLazyHolder.listenManager.isPlaying() && ReadSettingManager.volumeTurnPage == true) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) return _pageLoader.skipToPrePage()
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) return _pageLoader.skipToNextPage()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Reading loadingDialog here creates it on the first pause if it was never built.
     */
    override fun onPause() {
        super.onPause()
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
    /**
     * The reading position is saved each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        _pageLoader.saveRecord()
    }

    override fun pageLoader(): PageLoader = _pageLoader

    override fun openBookId() = viewModel.openBook?.bookId() ?: ""

    /**
     * Toggles window fullscreen: FLAG_FULLSCREEN is cleared while the top menu is shown and set
     * otherwise; toggleMenu calls it after changing visibility, so it reads the new state.
     */
    fun setCurrentStatusBarFont() {
        if (binding.llTopMenu.isShown) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Night mode hides the eye-protection button and overlay; day mode shows the button and
     * restores the overlay and icon from openEyeMode. Both paths end by reapplying the fullscreen
     * state.
     */
    override fun setNightIcon(isNight: Boolean) {
        if (isNight) {
            binding.ivEyeMode.hide()
            binding.bgEyeMode.hide()
            binding.ivDayMode.setImageResource(R.drawable.book_icon_reader_baitian)
        } else {
            binding.ivEyeMode.show()
            if (ReadSettingManager.openEyeMode == true) {
                binding.bgEyeMode.show()
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
            } else {
                binding.bgEyeMode.hide()
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
            }
            binding.ivDayMode.setImageResource(R.drawable.book_icon_reader_yejian)
        }
        setCurrentStatusBarFont()
    }

    /**
     * True hides the navigation bar and false shows the bars; the choice is stored in
     * hideNavigation, which onInitStart and hideNavigationBar read.
     */
    override fun setShowBottomActionBar(hide: Boolean)  {
        if (hide) {
            statusBar?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        } else {
            statusBar?.apply {
                hideBar(BarHide.FLAG_SHOW_BAR)
                init()
            }
        }
        ReadSettingManager.hideNavigation = hide
    }

    /**
     * The lambda receives the top menu's current visibility: if shown, it plays the out animations
     * and hides all three menu parts; if hidden, it fills the chapter title, tints icons and
     * backgrounds from the current page style, then shows and animates the menus in.
     */
    fun toggleMenu() {
        val requestMenu = { show: Boolean ->
            if (show) {
                binding.llTopMenu.startAnimation(ReaderLazyHolder.topOutAnim)
                binding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomOutAnim)
                binding.llTopMenu.hide()
                binding.llCenterMenu.hide()
                binding.llBottomMenu.hide()
                setCurrentStatusBarFont()
            } else {

                // The title passes through i0_2.d before display; with no current page or title,
                // the text becomes null.
                binding.tvCurrentChapterName.text = _pageLoader.currentPage?.title?.let { i0_2.d(it) }
                binding.ivToolBarBack.setColorFilter(_pageLoader.mCurrentPageStyle.iconTintColorInt())
                binding.ivToolBarMoreSetting.setColorFilter(_pageLoader.mCurrentPageStyle.iconTintColorInt())
                binding.llTopMenu.setBackgroundColor(_pageLoader.mCurrentPageStyle.dialogBgColorInt())
                binding.llBottomRealMenu.setBackgroundColor(_pageLoader.mCurrentPageStyle.dialogBgColorInt())

                binding.llTopMenu.show()
                binding.llCenterMenu.show()
                binding.llBottomMenu.show()
                binding.llTopMenu.startAnimation(ReaderLazyHolder.topInAnim)
                binding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomInAnim)
                setCurrentStatusBarFont()
            }
        }
        requestMenu(binding.llTopMenu.isShown)
    }
}
