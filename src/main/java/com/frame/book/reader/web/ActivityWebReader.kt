/*
 * Reader screen for books that come from web sources. The intent is handed to WebReaderViewModel,
 * and onInitStart closes the screen unless that yields an open web book. Otherwise it builds a
 * WebPageLoader on the page view, applies saved brightness, style and text settings, and asks the
 * view model to load the book. Chapter loading, errors and listening progress come back through
 * the page loader's PageChangeListener, LiveEventBus events and VoiceEngine callbacks; these show
 * or hide the error page and mark viewModel.openBookSuccess. openBookSuccess gates the top and
 * bottom menus, the chapter drawer and the navigation-bar rebuild. The VoiceEngine callbacks are
 * set in initEvent and cleared in onDestroy, and they hold references to this activity in between.
 */
package com.frame.book.reader.web

import android.content.Intent
import android.content.res.Configuration
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R as SoonR
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.utils.NetUtils
import com.frame.book.reader.dialog.BottomDialogConfigurer
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.R
import com.frame.book.databinding.BookActivityWebReaderBinding
import com.frame.book.databinding.BookDialogListenBookInWifiBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.ad.ReaderAdManager
import com.frame.book.reader.audio.AudioPlayReaderHelper
import com.frame.book.reader.dialog.AutoReadDialog
import com.frame.book.reader.dialog.BookListenDialog
import com.frame.book.reader.dialog.BookSettingDialogHelper
import com.frame.book.reader.dialog.DownloadDialog
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageLoader.BottomPage
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageChangeListener
import com.frame.book.reader.pageLoader.PageTouchListener
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.register.BrightObserver
import com.frame.book.reader.register.PowerService
import com.frame.book.reader.register.ReadTimeObserver
import com.frame.plank.R as PlankR
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.extend.completeIfActive
import com.frame.book.reader.dialog.ListenInWifiDialogBinder
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceInstaller
import com.jeremyliao.liveeventbus.LiveEventBus
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import app.util2.AppServices
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.book.reader.transfer.ChapterListAdapter
import com.frame.plank.bean.WebBookBean
import dialogs.showConfirmDialog
import app.event.ClientIdEvent
import app.event.ClientIdRefreshEvent
import app.event.RecordSelectAltEvent
import app.event.RecordSelectEvent
import flags.ReaderFlags
import book.reader.toolbar.ReaderLazyHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.router.RouteRequest
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import text.StringUtils
import unnamed.VoicePlayer
import viewext.setVisible
import app.util.ToastManager
import viewbinding.ActivityBindingLazy
import viewext.click
import viewext.hide
import viewext.invisible
import viewext.show
import viewext.show

/**
 * Activity for web-source books, reachable through ARouter at this path; it supplies the web page
 * loader, view model and listening callbacks to ActivityBaseReader.
 */
@Route(path = "/book/ReaderWebBook")
class ActivityWebReader
    : ActivityBaseReader() {

    // Adapter for the drawer chapter list. It is created in onInitStart and refilled by
    // showLeftMulu and the sort toggle, and it stays null before onInitStart.
    private var muluAdapter: ChapterListAdapter? = null
    // Built in setUpToolbar and reused by hideNavigationBar and setShowBottomActionBar, which
    // change bar visibility and call init again. While it is null, those calls do nothing.
    private var readerImmersionBar: ImmersionBar? = null
    // Latest listening restart started by resetRead. Each new page turn completes the previous job
    // before storing the new one, so only one restart is pending at a time.
    private var resetReadJob: Job? = null
    // Inflated from viewStubError on the first showErrorPage call. Every other use checks
    // isInitialized, because the stub may never be inflated.
    private lateinit var llError: LinearLayout
    // Binding created lazily from this activity's layoutInflater; bindRootView hands its root to
    // the base class.
    val viewBinding: BookActivityWebReaderBinding by ActivityBindingLazy(BookActivityWebReaderBinding::class) { layoutInflater }

    val viewModel: WebReaderViewModel by viewModels()

    // Created on first access: a WebPageLoader bound to pageView, attached to that view, and the
    // result kept. pageLoader() and _pageLoader both return this same instance.
    internal val _pageLoader by lazy {
        viewBinding.pageView.attachPageLoader(
            WebPageLoader(viewBinding.pageView, this)
        )
    }
    override fun pageLoader(): PageLoader {
        return _pageLoader
    }
    // Registered as a lifecycle observer in onInitStart, and told about every forward page turn
    // through nextPage.
    internal val saveChapterRecordObserver by lazy {
        WebSaveChapterRecordObserver(this)
    }

    // Footer drawn in readerBottomPage. The page loader's onDrawBottomPage and onPageStyleChange
    // callbacks update its percentage and colours.
    private val bottomPage : BottomPage by lazy {
        BottomPage(
            this,
            viewBinding.readerBottomPage
        )
    }

    // Set once in onInitStart after it is added as a lifecycle observer.
    private var readTimeObserver: ReadTimeObserver? = null

    // The view model reads the web book from the intent. If it cannot, openWebBook stays null and
    // onInitStart finishes the activity.
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        viewModel.initWebBook(intent)
    }

    // Cache lookup keyed by the open book's id and the chapter id.
    override fun isChapterCached(cid: String): Boolean {
        return BookWebManager.chapter.isChapterCached(viewModel.openBookId(), cid)
    }

    override fun loadChapterInfo(list: List<TxtChapter>) {
        viewModel.loadChapterInfo(list)
    }

    // Needs viewModel.openWebBook to be set. Everything after the guard, including the non-null
    // assertions used when adding to read history, relies on that check.
    override fun onInitStart() {
        super.onInitStart()
        if (viewModel.openWebBook == null) {
            finish()
            return
        }
        // Read once per screen. onBackPressed uses this value to decide whether to offer adding
        // the book to the shelf.
        inBookShelf = AppServices.getWebBookService().inBookShelf(openBookId())
        setUpToolbar()
        lifecycleScope.mainScope { showGuideIfNeeded() }
        val adapter = ChapterListAdapter()
        viewBinding.rvMulu.adapter = adapter
        this.muluAdapter = adapter
        viewBinding.rvMulu.isFastScrollEnabled = true
        // A tap closes the drawer, then jumps. When isDaoXu is set the list is shown reversed, so
        // the tapped row maps back as size-1-position; for example, with 10 chapters, tapping row
        // 2 opens chapter 7. A negative result falls back to chapter 0.
        viewBinding.rvMulu.setOnItemClickListener { _, _, position, _ ->
            viewBinding.readerSlideView.closeDrawers()
            if (!viewModel.isDaoXu) {
                _pageLoader.skipToChapter(position)
            } else {
                val seat = pageLoader().chapterList.size - 1 - position
                if (seat < 0) {
                    _pageLoader.skipToChapter(0)
                    muluAdapter?.currentChapterId = "0"
                } else {
                    _pageLoader.skipToChapter(seat)
                    muluAdapter?.currentChapterId = seat.toString()
                }
            }
        }
        // Locked closed, so the drawer cannot be swiped open. Only the llReadMulu button opens it,
        // through openDrawer.
        viewBinding.readerSlideView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        viewBinding.readerSlideView.isFocusableInTouchMode = false

        // Runs before loadBookData, so the loader already has the saved page style, text size and
        // spacing when book data is requested.
        setReaderDefaultSetting()
        lifecycle.addObserver(saveChapterRecordObserver)

        val readTimeObserver = ReadTimeObserver()
        lifecycle.addObserver(readTimeObserver)
        this.readTimeObserver = readTimeObserver
        // The view model receives the loader it should fill with chapters.
        viewModel.loadBookData(pageLoader())

        initBannerAdView()
        // Records the book in web read history. The cover and link become empty strings when they
        // are null.
        AppServices.getBookService().addWebBookToReadHistory(
            viewModel.openWebBook!!.bookId(),
            viewModel.openWebBook!!.bookName(),
            viewModel.openWebBook!!.webBook().bookCover.orEmpty(),
            viewModel.openWebBook!!.webBook().bookLink.orEmpty(),
        )
        //初始化语音引擎
        val isVip = AppServices.getUserCenterService().isVip() || ReadSettingManager.isVipActive()
                || ReadSettingManager.tempFreeVipVoice == true
        // Counts as VIP when the user centre says so, when ReadSettingManager.isVipActive() is
        // true, or when tempFreeVipVoice is exactly true. A null tempFreeVipVoice counts as false.
        VoiceInstaller(this, isVip)
        //初始化听书
        val audioPlayHelper = AudioPlayReaderHelper(this, viewBinding.floatAudioPlay)
        // The helper follows this activity's lifecycle from now on.
        audioPlayHelper.activity.lifecycle.addObserver(audioPlayHelper)
    }

    // Re-evaluates the bottom banner each time AdManager.observeTime fires. It shows or hides the
    // banner and the remove-ad strip, and restarts listening when the banner's visibility actually
    // changed.
    private fun initBannerAdView() {
        AdManager.observeTime(this) {
            // Restarts listening only if it is already playing; when nothing is playing it does
            // nothing.
            val resetBookListen: () -> Unit = {
                if (ReaderLazyHolder.listenManager.isPlaying()) {
                    VoiceEngine.updateSpeechStatus(null)
                    ReaderLazyHolder.listenManager.startRead(this@ActivityWebReader)
                }
            }
            // Visibility is captured before the update so that a real change can be detected
            // below.
            val visibility = viewBinding.bannerAdView.visibility
            // The close-ad button in the toolbar follows whether the stimulate_ad slot is open.
            viewBinding.rbToolBarCloseAd.setVisible(AdManager.isAdOpen("stimulate_ad"))
            if (AdManager.isAdOpen("reader_bottom")) {
                viewBinding.bannerAdView.loadAd(AdManager.getAdData("reader_bottom"))
                viewBinding.bannerAdView.show()
                viewBinding.rlRemoveAd.show()
                // The remove-ad strip gets the callback from onceReqBannerAdCallback each time the
                // banner is shown.
                viewBinding.rlRemoveAd.click(block = onceReqBannerAdCallback())
            } else {
                viewBinding.bannerAdView.hide()
                viewBinding.rlRemoveAd.invisible()
            }
            //广告位显示状态变化后重新排版，听书需要重新开始
            if (visibility != viewBinding.bannerAdView.visibility) {
                // The restart is handed to resetBookListenAfterDelay inside a main-scope
                // coroutine, with resetBookListen as the action to run.
                lifecycleScope.mainScope {
                    resetBookListenAfterDelay(resetBookListen)
                }
            }
        }
    }


    // Configures the immersion bar once and wires the toolbar buttons. The navigation bar is
    // hidden or shown here according to ReadSettingManager.hideNavigation, where only an exact
    // true hides it.
    private fun setUpToolbar() {
        readerImmersionBar =
            ImmersionBar.with(this).also {
                // viewEmpty is registered as the title bar, so it takes the status bar's height.
                ImmersionBar.setTitleBar(this, viewBinding.viewEmpty)
                it.fitsSystemWindows(false)
                it.navigationBarColor(SoonR.color.base_black)
                if (ReadSettingManager.hideNavigation == true) {
                    it.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                } else {
                    it.hideBar(BarHide.FLAG_SHOW_BAR)
                }
                it.init()
            }

        viewBinding.ivToolBarBack.click {
            onBackPressed()
        }

        viewBinding.rbToolBarCloseAd.click {
            // Requests the stimulate ad with count 1; LoadAdCallback handles the result.
            AdManager.loadStimulateAd(this@ActivityWebReader, 1, LoadAdCallback(this@ActivityWebReader))
        }

        viewBinding.ivToolBarDownloadBook.click {
            // Closes the menu first so the download dialog opens over the page.
            hideReadMenu()
            DownloadDialog(this@ActivityWebReader).show()
        }
        viewBinding.ivToolBarRefresh.click {
            // Refreshes the chapter only when online; otherwise it shows the network error toast.
            if (NetUtils.isConnected()) {
                pageLoader().refreshChapter()
            } else {
                ToastManager.getInstance()
                    .showToast(0, getString(PlankR.string.plank_network_error))
            }
        }
        viewBinding.ivToolBarMoreSetting.click {
            // toggleMenu runs before the more-settings dialog is shown.
            toggleMenu()
            BookWebMoreDialog(this@ActivityWebReader).show()
        }
    }

    // Marks the loader's chapter as failed and overlays the error view, themed with the current
    // page style. Work is posted to pageView, so it runs later on the UI thread. The stub is
    // inflated at most once, but colours, text, listeners and refresh-button visibility are
    // reapplied on every call, so a style change since the last error is shown.
    private fun showErrorPage(
        errorTitle: String = "章节请求失败，请点击刷新重试",
        showRefreshButton: Boolean = true
    ) {
        viewBinding.pageView.post {
            _pageLoader.chapterError()
            if (!::llError.isInitialized) {
                // This lookup is the only assignment of llError.
                llError = viewBinding.viewStubError.inflate()
                    .findViewById(R.id.llPageError)
                //拦截点击事件
                llError.setOnClickListener {
                }
            }
            llError.let {
                val rbClosePage = it.findViewById<RoundButton>(R.id.rbClosePage)
                rbClosePage.setNormalTextColor(
                    pageLoader().mCurrentPageStyle.fontColorInt()
                )
                rbClosePage.setStrokeColor(pageLoader().mCurrentPageStyle.fontColorInt())
                // Close leaves the reader directly.
                rbClosePage.click {
                    finish()
                }
                val btnRefresh = it.findViewById<RoundButton>(R.id.rbErrorRefresh)
                btnRefresh.setNormalTextColor(pageLoader().mCurrentPageStyle.fontColorInt())
                btnRefresh.setStrokeColor(pageLoader().mCurrentPageStyle.fontColorInt())
                btnRefresh.click {
                    // Each tap builds a new RetryLoadOnErrorButton for this activity and invokes
                    // it with the button.
                    RetryLoadOnErrorButton(this@ActivityWebReader)(btnRefresh)
                }
                btnRefresh.setVisible(showRefreshButton)

                //设置错误文字颜色
                val tvErrorTitle = it.findViewById<TextView>(R.id.tv_error_title)
                tvErrorTitle.setTextColor(pageLoader().mCurrentPageStyle.fontColorInt())
                tvErrorTitle.text = errorTitle
                it.show()
                // The menu is closed so it does not sit on top of the error view.
                hideReadMenu()
            }
        }
    }

    // Does nothing if the error view was never inflated.
    internal fun hideErrorPage() {
        if (::llError.isInitialized) {
            llError.hide()
        }
    }

    // Creates the brightness observer and power service, applies window brightness, and pushes
    // page style, text size and spacing into the loader. When brightnessModel is 1, the stored
    // value is scaled by BRIGHTNESS_TRANS; for example, 128 gives about 0.502 and 255 gives 1.0.
    // Any other model hands brightness back to the system.
    private fun setReaderDefaultSetting() {
        BrightObserver(this)
        powerService = PowerService(this, viewBinding.pageView)
        if (ReadSettingManager.brightnessModel == 1) {
            val brightness = ReadSettingManager.brightness
            try {
                val layoutParams = window.attributes
                layoutParams.screenBrightness = brightness * BRIGHTNESS_TRANS
                window.attributes = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val layoutParams = window.attributes
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                window.attributes = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val style = ReadSettingManager.pageStyle
        _pageLoader.setPageStyle(style)
        _pageLoader.textSize = ReadSettingManager.textSize
        _pageLoader.spaceSize = ReadSettingManager.spaceSize
        // A missing dark-theme setting counts as light.
        val isDark = PlankCacheConfig.darkTheme ?: false
        setNightIcon(isDark)
    }

    // Does nothing until the book has opened successfully. Closing starts the out animations and
    // then hides the three menu parts. Opening fills the chapter title and menu colours, shows the
    // parts, and starts the in animations. Both paths then update the fullscreen flag, which reads
    // llTopMenu.isShown, so it must follow the visibility change.
    private fun toggleMenu() {
        if (!viewModel.openBookSuccess) return
        if (viewBinding.llTopMenu.isShown) {
            viewBinding.llTopMenu.startAnimation(ReaderLazyHolder.topOutAnim)
            viewBinding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomOutAnim)
            viewBinding.llTopMenu.hide()
            viewBinding.llCenterMenu.hide()
            viewBinding.llBottomMenu.hide()
            setCurrentStatusBarFont()
        } else {
            viewBinding.tvCurrentChapterName.text = pageLoader().currentPage?.title?.let { i0_2.d(it) }
            initMenuColor()
            viewBinding.llTopMenu.show()
            viewBinding.llCenterMenu.show()
            viewBinding.llBottomMenu.show()
            viewBinding.llTopMenu.startAnimation(ReaderLazyHolder.topInAnim)
            viewBinding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomInAnim)
            // The source-link row appears only when the current chapter has a non-empty
            // realChapterLink. That link is also stored in viewModel.siteUrl.
            val realChapterLink = _pageLoader.currentChapter?.realChapterLink
            if (!realChapterLink.isNullOrEmpty()) {
                viewBinding.llBookUrl.show()
                viewModel.siteUrl = realChapterLink
                viewBinding.tvBookUrl.text = viewModel.siteUrl
            } else {
                viewBinding.llBookUrl.hide()
            }
            setCurrentStatusBarFont()
        }
        // Runs after both branches, so a hidden navigation bar stays hidden after the menu
        // changes.
        hideNavigationBar()
    }

    // Returns true only when the menu was open and this call closed it; onTouch uses the result to
    // decide what to return.
    fun hideReadMenu(): Boolean {
        return if (viewBinding.llTopMenu.isShown) {
            toggleMenu()
            true
        } else {
            false
        }
    }

    // Every toolbar icon and the close-ad button take the current page style's icon tint, and both
    // menu panels take its dialog background. This is refreshed each time the menu opens.
    private fun initMenuColor() {
        viewBinding.ivToolBarBack.setColorFilter(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.ivToolBarDownloadBook.setColorFilter(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.ivToolBarRefresh.setColorFilter(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.ivToolBarMoreSetting.setColorFilter(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.rbToolBarCloseAd.setNormalTextColor(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.rbToolBarCloseAd.setStrokeColor(pageLoader().mCurrentPageStyle.iconTintColorInt())
        viewBinding.llTopMenu.setBackgroundColor(pageLoader().mCurrentPageStyle.dialogBgColorInt())
        viewBinding.llBottomRealMenu.setBackgroundColor(pageLoader().mCurrentPageStyle.dialogBgColorInt())
    }

    // The status bar is visible only while the top menu is shown; otherwise the window is made
    // fullscreen.
    private fun setCurrentStatusBarFont() {
        if (viewBinding.llTopMenu.isShown) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    // Runs RestartRequestAdTask in its own main-scope coroutine, so callers need not be in a
    // coroutine.
    internal fun restartRequestAd() {
        lifecycleScope.mainScope {
            RestartRequestAdTask().run()

        }
    }


    // Applies only when ReadSettingManager.pageTurning.a equals 1. After a manual page turn, if
    // both the listen manager and VoicePlayer are playing, it clears the speech status, pauses,
    // and starts reading again for this activity.
    private fun resetRead() {
        if (ReadSettingManager.pageTurning.a == 1) {
            // Completes the earlier restart job, if it is still active, so two restarts do not
            // overlap.
            resetReadJob?.completeIfActive()
            resetReadJob = lifecycleScope.mainScope {
                if (ReaderLazyHolder.listenManager.isPlaying()) {
                    if (VoicePlayer.isPlaying()) {
                        VoiceEngine.updateSpeechStatus(null)
                        ReaderLazyHolder.listenManager.pause2()
                        ReaderLazyHolder.listenManager.startRead(this@ActivityWebReader)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // While listening is playing, the back press first asks whether to stop playback;
        // confirming ends listening and leaves the reader.
        if (ReaderLazyHolder.listenManager.isPlaying()) {
            showConfirmDialog {
                title = i0_2.d("是否要退出播放?")
                onConfirmCallback = {
                    StopListenAndExitAction(this@ActivityWebReader)()
                }
            }
            return
        }
        // The add-to-shelf prompt is used only when displayType.addBookRemind is exactly true. A
        // null displayType leads to a plain back press.
        if (PlankCacheConfig.displayType?.addBookRemind == true) {
            // A book that never opened is left without a prompt.
            if (!viewModel.openBookSuccess) {
                super.onBackPressed()
                return
            }
            // Shows a loading dialog, adds the book to the web shelf, saves the read record at the
            // current chapter and page, dismisses the loading dialog, shows a toast, and then
            // leaves the reader.
            val addBookInStore: () -> Job = {
                lifecycleScope.mainScope {
                    showLoading("", false)
                    // The web shelf keeps the book; its place is the book's reading record.
                    AppServices.getWebBookService().addBook(WebBookBean(
                        bookName = viewModel.openWebBook!!.bookName(),
                        bookId = viewModel.openWebBook!!.bookId(),
                        bookCover = viewModel.openWebBook!!.webBook().bookCover,
                        bookLink = viewModel.openWebBook!!.webBook().bookLink,
                        chapterList = viewModel.openWebBook!!.webBook().chapterList,
                    ))
                    AppServices.getWebBookService().saveReadRecord(viewModel.openWebBook!!.bookId(), _pageLoader.chapterPos, _pageLoader.pagePos, "")
                    dismissLoading()
                    val toastText = "已加入书架"
                    ToastManager.getInstance()
                        .showToast(0, toastText)
                    super.onBackPressed()
                }
            }
            // A missing book id becomes an empty string, and an empty id or a book already on the
            // shelf leads straight to the default back press.
            val bookId = viewModel.openWebBook?.bookId() ?: ""
            if (!StringUtils.isEmpty(bookId) && !inBookShelf) {
                showConfirmDialog {
                    title = getString(R.string.book_xihuanjiujiarushujia)
                    // Cancelling the prompt leaves the reader without adding the book.
                    onCancelCallback = ExitReaderAction(this@ActivityWebReader)
                    onConfirmCallback = {
                        addBookInStore()
                    }
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /** Leaves the reader the default way (the back press without the shelf prompt). */
    internal fun exitReader() = super.onBackPressed()

    /** The loading dialog with no text; [cancelable] as the dialog's. */
    fun showLoading(cancelable: Boolean) = showLoading("", cancelable)

    // The reading position is saved every time the screen stops.
    override fun onStop() {
        super.onStop()
        _pageLoader.saveRecord()
    }

    // Clears the VoiceEngine callbacks that capture this activity, so they no longer reach it once
    // the activity is destroyed.
    private fun destroyCurrentSpeechData() {
        VoiceEngine.intentProvider = null
        VoiceEngine.onStart = null
        VoiceEngine.onStop = null
        VoiceEngine.pageLoader = null
        VoiceEngine.errorHandler = null
    }

    // Plugs this reader into VoiceEngine. Errors save the spoken chapter and page as the reading
    // record, the notification intent reopens this activity, and the book name becomes
    // lastMessage. Going by the code, onStart steps back one chapter and onStop steps forward one,
    // and both restart reading. For example, at chapter 0 onStart only shows a toast; with 10
    // chapters at position 9, onStop only shows a toast because 10 >= 10.
    private fun initCurrentSpeechData() {
        VoiceEngine.errorHandler = {
            _pageLoader.saveBookRecordData(it.speechData.chapterPosition, it.speechData.pagePosition)
        }
        VoiceEngine.intentProvider = {
            Intent(this@ActivityWebReader, ActivityWebReader::class.java)
        }
        VoiceEngine.lastMessage = viewModel.openWebBook?.bookName() ?: ""
        VoiceEngine.onStart = {
            val currentChapterPos = pageLoader().chapterPos
            if (currentChapterPos <= 0) {
                ToastManager.getInstance().showToast(0, "已经是第一章了")
            } else {
                pageLoader().skipToChapter(currentChapterPos - 1)
                VoiceEngine.updateSpeechStatus(null)
                ReaderLazyHolder.listenManager.startRead(this@ActivityWebReader)
            }
        }
        VoiceEngine.onStop = {
            val currentChapterPos = pageLoader().chapterPos
            val listSize = pageLoader().chapterList.size
            if (currentChapterPos + 1 >= listSize) {
                ToastManager.getInstance().showToast(0, "已经是最后一章了")
            } else {
                pageLoader().skipToChapter(currentChapterPos + 1)
                ReaderLazyHolder.listenManager.playNext()
                ReaderLazyHolder.listenManager.startRead(this@ActivityWebReader)
            }
        }
        // Returns an empty list for any index outside 0 to count-1; for example, with 10 chapters,
        // index 10 fails because 11 > 10. Other indexes ask the listen manager for that chapter's
        // speech list.
        VoiceEngine.pageLoader = {
            val chapterCount = pageLoader().chapterList.size
            VoiceEngine.logMessage("启动预加载任务：总章节[${chapterCount}],获取当前章节[${it}]")
            if (it < 0 || it + 1 > chapterCount) {
                emptyList()
            } else {
                ReaderLazyHolder.listenManager.getSpeechList(this@ActivityWebReader, it)
            }
        }
        lifecycleScope.mainScope {
            // Speech events are collected whenever the lifecycle is at least CREATED and restart
            // if it returns to that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { collectSpeechEvents() }
            /* The listening flows these collect (the playing page's number, the chapter text's result,
               PlankChapterVoiceResult) are written nowhere; the speech events of VoiceEngine are collected
               above and below instead, as the folder's collectSpeechEvents/collectSpeechEventsForPage do.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ReaderLazyHolder.listenManager.getCurrentPageContentFlow().onEach { content ->
                    val number = content.second.data?.second ?: ""
                    // Blank or missing page numbers are skipped, so the last known playing page is
                    // kept.
                    if (number.isNotEmpty() && number.isNotBlank()) {
                        pageLoader().playReadPage = number
                    }

                }.collect()
            }
            */
        }

        lifecycleScope.mainScope {
            // Page-related speech events are collected only while the activity is RESUMED.
            // Collection stops on pause and starts again on resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectSpeechEventsForPage() }
            /*
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ReaderLazyHolder.listenManager.getObtainSpeechFlow().onEach { content ->
                    viewModel.cancelLoadChapterJob()
                    val currentChapterPosition = _pageLoader.chapterPos
                    // Results for any chapter other than the one on screen are ignored, so a late
                    // result cannot show an error over a different chapter.
                    if (currentChapterPosition != content.item.chapterPosition) return@onEach
                    when (val data = content.result) {
                        is PlankChapterVoiceResult.PlankContentChapterResult -> {
                            // An empty content result counts as a failure. Non-empty content is
                            // left to the page loader.
                            if (data.data.isNullOrEmpty()) {
                                val newString = "章节数据为空"
                                showErrorPage(newString, true)
                            }
                        }

                        is PlankChapterVoiceResult.PlankErrorChapterResult -> {
                            // The refresh button is offered only when the error text marks a
                            // chapter load failure. Other errors show the message without a retry.
                            showErrorPage(data.error, data.error.contains("章节加载失败"))
                        }
                        else -> {}
                    }
                }.collect()
            }
            */
        }
    }

    /** A chapter list loaded elsewhere (RecordSelectAltEvent, through SwitchObserver) opens the book here too. */
    fun onEventBlock(event: RecordSelectAltEvent) = openBookSuccess()

    // Refreshes the chapter list first, so openChapter sees the new list. A chapter is opened when
    // the loader is still loading and has not opened one, or when it is in error. It then marks
    // the book as open, which enables the menu, and hides any error view.
    private fun openBookSuccess() {
        _pageLoader.refreshChapterList()
        if (_pageLoader.pageStatus == PageLoader.STATUS_LOADING && !_pageLoader.isChapterOpen) {
            _pageLoader.openChapter()
        }
        if (_pageLoader.pageStatus == PageLoader.STATUS_ERROR) {
            _pageLoader.openChapter()
        }
        viewModel.openBookSuccess = true
        if (::llError.isInitialized) {
            llError.hide()
        }
    }

    // Speech callbacks are installed before the event observers. The observers are tied to this
    // activity's lifecycle through observe(this).
    override fun initEvent() {
        super.initEvent()
        initCurrentSpeechData()
        LiveEventBus.get(RecordSelectEvent::class.java)
            .observe(this) {
                openBookSuccess()
            }
        LiveEventBus.get(RecordSelectAltEvent::class.java)
            .observe(this) {
                openBookSuccess()
            }
        // Opens the chapter only when the loader is still loading; an error state is left alone
        // here. The book is still marked open and ads are re-requested.
        LiveEventBus.get(ClientIdRefreshEvent::class.java)
            .observe(this) {
                if (_pageLoader.pageStatus == PageLoader.STATUS_LOADING) {
                    _pageLoader.openChapter()
                }
                viewModel.openBookSuccess = true
                lifecycleScope.mainScope {
                    restartRequestAd()
                }
            }
        LiveEventBus.get(ClientIdEvent::class.java)
            .observe(this) { k ->
                var chapter = safeGet(_pageLoader.mCurChapterPos, pageLoader().chapterList)
                if (chapter == null) {
                    chapter = pageLoader().chapterList.firstOrNull()
                }
                if (chapter == null) {
                    showErrorPage("章节内容查询失败")
                } else
                    if (k.cid == chapter.cid) {
                        showErrorPage("章节内容查询失败")
                    }
                viewModel.cancelLoadChapterJob()
            }

    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.rlBottomEmpty.click {
            toggleMenu()
        }
        viewBinding.llCenterMenu.click {
            toggleMenu()
        }
        // Toggles the persisted eye-mode flag and updates the overlay, icon and toast together;
        // only an exact true counts as on.
        viewBinding.ivEyeMode.click(1000) {
            if (ReadSettingManager.openEyeMode == true) {
                viewBinding.bgEyeMode.hide()
                ReadSettingManager.openEyeMode = false
                viewBinding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
                ToastManager.getInstance().showToast(0, "护眼模式已关闭")
            } else {
                viewBinding.bgEyeMode.show()
                ReadSettingManager.openEyeMode = true
                viewBinding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
                ToastManager.getInstance().showToast(0, "护眼模式已打开")
            }
        }
        // Flips isDaoXu and rebuilds the drawer list in the new order. The label is set to the
        // other order's name. Chapters whose bookChapterData is null are left out, and the list
        // scrolls back to the top.
        viewBinding.tvPaiXu.click(300) {
            viewModel.isDaoXu = !viewModel.isDaoXu
            val result = arrayListOf<BookChapterData>()
            if (viewModel.isDaoXu) {
                viewBinding.tvPaiXu.text = getString(R.string.book_zhengxu)
                for (txtChapterInfo in pageLoader().chapterList.reversed()) {
                    txtChapterInfo.bookChapterData?.let { result.add(it) }
                }
            } else {
                viewBinding.tvPaiXu.text = getString(R.string.book_daoxu)
                for (txtChapterInfo in pageLoader().chapterList) {
                    txtChapterInfo.bookChapterData?.let { result.add(it) }
                }
            }
            muluAdapter?.run { chapters.clear(); chapters.addAll(result); notifyDataSetChanged() }
            viewBinding.rvMulu.setSelection(0)
        }
        //书源地址
        viewBinding.llBookUrl.click {
            showConfirmDialog {
                // The confirm dialog is configured by OriginalPageConfirmConfig for this activity.
                OriginalPageConfirmConfig(this@ActivityWebReader).invoke(this)
            }
        }
        //打开目录
        viewBinding.llReadMulu.click {
            // The drawer opens from the left with the page style's background. ShowLeftMuluTask
            // then fills the list in a coroutine.
            hideReadMenu()
            viewBinding.readerSlideView.openDrawer(Gravity.LEFT)
            viewBinding.llDrawerLayout.setBackgroundColor(pageLoader().mCurrentPageStyle.dialogBgColorInt())
            lifecycleScope.mainScope {
                ShowLeftMuluTask(this@ActivityWebReader).run()
            }
        }
        viewBinding.llListenBook.click {
            hideReadMenu()
            startTingShu()
        }

        viewBinding.tvPreChapter.click {
            _pageLoader.skipPreChapter()
        }
        viewBinding.tvNextChapter.click {
            _pageLoader.skipNextChapter()
        }

        //设置
        viewBinding.llReadSetting.click {
            hideReadMenu()
            BookSettingDialogHelper.showSettingDialog(BookSettingDialogHelper(this@ActivityWebReader))
        }

        viewBinding.llReadSwitchSource.click {
            hideReadMenu()
            // Opens book search on channel "1", using the book name as the keyword (empty when
            // there is no book), plus the KEY_EXTRA value shown.
            val request = RouteRequest.fromUri("/book/BookSearch")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.putString("channel", "1")
            request.putString("keyword", viewModel.openWebBook?.bookName() ?: "")
            request.navigateAsync(null, null)
        }

        // Closes or opens the menu and flips the ReaderFlags dark theme.
        viewBinding.ivDayMode.click(3000) {
            toggleMenu()
            ReaderFlags.setDarkTheme(!ReaderFlags.isDarkTheme())
        }

        viewBinding.pageView.setReaderAdListener(ReaderAdManager(this))
        // Loader callbacks keep the menu title, the chapter seek bar, the footer and the ads in
        // step with the page being read.
        _pageLoader.setOnPageChangeListener(object : PageChangeListener {

            override fun onChapterChange(position: Int) {
                // A chapter change removes any error overlay before the title, progress and ads
                // are updated in a coroutine.
                hideErrorPage()
                lifecycleScope.mainScope {
                    viewBinding.tvCurrentChapterName.text = _pageLoader.currentChapter?.convertTitle()
                    updateChapterProgress(position)
                    restartRequestAd()
                }
            }

            override fun onCategoryFinish(chapters: List<TxtChapter>?) {
                // The maximum is chapter count minus 1, so progress is a chapter index; for
                // example, 120 chapters give a maximum of 119, and a null list gives 0. The bar is
                // enabled only from here on.
                viewBinding.seekBarReadChapterProgress.max = ((chapters?.size ?: 1) - 1).toFloat()
                viewBinding.seekBarReadChapterProgress.isEnabled = true
                hideErrorPage()
            }

            override fun onPageCountChange(count: Int) {

            }

            override fun onPageChange(pos: Int) {

            }

            override fun requestChapters(requestChapters: List<TxtChapter>?) {
                // Chapters the loader still needs are fetched through the view model.
                viewModel.loadChapterInfo(requestChapters)
            }

            override fun onDrawBottomPage(cp: String) {
                bottomPage.updatePercent(cp)
            }

            override fun onPageStyleChange(pageStyle: PageStyle) {
                bottomPage.applyStyle(pageStyle)
            }

            override fun onReadFinish() {
                // Reaching the end stops auto reading.
                viewBinding.pageView.stopAutoReading()
            }
        })
        // Stays disabled until onCategoryFinish has set a valid maximum.
        viewBinding.seekBarReadChapterProgress.isEnabled = false
        viewBinding.seekBarReadChapterProgress.setOnSeekChangeListener(object :
            OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                //章节拖动
                seekParams?.apply {
                    // While dragging, only the title preview changes; no jump happens until the
                    // drag ends.
                    val chapterPosition = seekParams.progress
                    viewBinding.tvCurrentChapterName.text =
                        safeGet(chapterPosition, pageLoader().chapterList)?.convertTitle()
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                seekBar?.apply {
                    val progress = seekBar.progress
                    // Jumps on release, and only if the chosen index differs from the current
                    // chapter.
                    if (progress != _pageLoader.chapterPos) {
                        _pageLoader.skipToChapter(progress)
                    }
                }
            }
        })

        viewBinding.pageView.setOnPageTouchListener(object : PageTouchListener {
            // The centre tap opens the listen panel while listening, the auto-read panel while
            // lastPageMode is set, and otherwise the menu.
            override fun center() {
                if (ReaderLazyHolder.listenManager.isPlaying()) {
                    BookListenDialog(this@ActivityWebReader).show {}
                } else if (viewBinding.pageView.lastPageMode != null) {
                    AutoReadDialog(this@ActivityWebReader).show()
                } else {
                    toggleMenu()
                }
            }

            override fun cancel() {

            }

            override fun onTouch(): Boolean {
                // Returns false when this touch closed the menu and true otherwise.
                return !hideReadMenu()
            }

            override fun prePage() {
                resetRead()
            }

            override fun nextPage() {
                // Each forward turn reports the book id (empty when missing) and the current
                // chapter id before any listening restart.
                saveChapterRecordObserver.nextPage(
                    viewModel.openWebBook?.bookId() ?: "",
                    _pageLoader.currentChapter?.cid
                )
                resetRead()
            }

        })
    }

    // When houXu is set, downloading starts at the current chapter position; otherwise it starts
    // at 0. The boolean from downloadWebBook chooses the toast. The loading dialog is shown and
    // dismissed in separate main-scope coroutines around the request.
    override fun downloadBook(houXu: Boolean) {
        lifecycleScope.mainScope {
            lifecycleScope.mainScope {
                showDownloadLoading()
            }
            val download = BookWebManager.download
            val bookId = viewModel.openWebBook?.bookId() ?: ""
            val bookName = viewModel.openWebBook?.bookName() ?: ""
            val taskId = download.downloadWebBook(
                bookId,
                bookName,
                if (houXu) _pageLoader.mCurChapterPos else 0
            )
            val toastText = if (taskId) {
                "已添加到缓存列表中"
            } else {
                "任务添加失败"
            }
            ToastManager.getInstance()
                .showToast(0, toastText)
            lifecycleScope.mainScope {
                dismissLoading()
            }
        }
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    // `doStart` starts reading from the open page once the listen panel is opened.
    private fun startTingShu() {
        // Opens the listen panel; its callback runs DoStartListenAction for this activity.
        val doStart: () -> Unit = {
            VoiceEngine.logMessage("---[首次启动，开启自动播放]---")
            BookListenDialog(this).show {
                DoStartListenAction(this)()
            }
        }
        // Counts as ready only when a speaker exists and is not the system speaker, so a null
        // speaker also starts at once.
        val isSpeakReady = VoiceEngine.getEngine().getSpeaker()?.isSystemSpeaker() == false
        if (!isSpeakReady) {
            //语音合成没有准备好直接进入听书
            doStart()
            return
        }

        val startListen: () -> Unit = { doStart() }
        // Off Wi-Fi, with listenBookFlowTip exactly true, a bottom dialog bound by
        // ListenInWifiDialogBinder decides when to start. In every other case listening starts
        // immediately.
        if (!NetUtils.isWifiConnected() && ReadSettingManager.listenBookFlowTip == true) {
            NiceDialogFragment<BookDialogListenBookInWifiBinding>().apply {
                bindingClass = BookDialogListenBookInWifiBinding::class.java
                bindingClassName = BookDialogListenBookInWifiBinding::class.java.name
                configure(BottomDialogConfigurer)
                bindingCallback = ListenInWifiDialogBinder(startListen)
            }.showInActivity(this)
        } else {
            startListen()
        }
    }

    // Only hides the navigation bar, and only when hideNavigation is exactly true; it never shows
    // the bar.
    override fun hideNavigationBar() {
        if (ReadSettingManager.hideNavigation == true) {
            readerImmersionBar?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }
    }

    // Fills the drawer header, rebinds both download buttons, and loads the chapter list in the
    // current order from a copy of the loader's list. The current chapter's index in that order is
    // the scroll target. For example, with 10 chapters in reversed order, the current chapter at
    // original position 2 sits at index 7. If no cid matches, the list scrolls to 0.
    internal suspend fun showLeftMulu() {
        viewBinding.rvMulu.show()
        viewBinding.llBookSort.show()
        viewBinding.tvBookName.text = viewModel.openWebBook?.bookName() ?: ""
        viewBinding.tvBookChapterNumber.text =
            i0_2.d("共${pageLoader().chapterList.size}章")
        if (viewModel.isDaoXu) {
            viewBinding.tvPaiXu.text = getString(R.string.book_zhengxu)
        } else {
            viewBinding.tvPaiXu.text = getString(R.string.book_daoxu)
        }
        viewBinding.tvDownloadAllBook.click {
            hideReadMenu()
            downloadBook(false)
        }
        viewBinding.tvDownloadHouXu.click {
            hideReadMenu()
            downloadBook(true)
        }
        var chapterPos = 0
        val chapterList = arrayListOf<BookChapterData>()
        pageLoader().copyChapterList().run {
            if (viewModel.isDaoXu) this.reversed() else this
        }.forEachIndexed { index, txtChapterInfo ->
            txtChapterInfo.bookChapterData?.let { chapterList.add(it) }
            // The index comes from forEachIndexed over every chapter, including those whose
            // bookChapterData was skipped.
            if (txtChapterInfo.cid == _pageLoader.currentChapter?.cid) {
                chapterPos = index
            }
        }
        muluAdapter?.currentChapterId = _pageLoader.currentChapter?.cid ?: ""
        //设置目录数据
        muluAdapter?.run { chapters.clear(); chapters.addAll(chapterList); notifyDataSetChanged() }
        //跳转到目录这
        viewBinding.rvMulu.setSelection(chapterPos)
    }

    // Dark mode hides the eye-mode button and overlay entirely. Light mode shows the button and
    // restores the overlay and icon from the saved eye-mode flag.
    override fun setNightIcon(isDarkMode: Boolean) {
        if (isDarkMode) {
            viewBinding.ivEyeMode.hide()
            viewBinding.bgEyeMode.hide()
            viewBinding.ivDayMode.setImageResource(R.drawable.book_icon_reader_baitian)
        } else {
            viewBinding.ivEyeMode.show()
            if (ReadSettingManager.openEyeMode == true) {
                viewBinding.bgEyeMode.show()
                viewBinding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
            } else {
                viewBinding.bgEyeMode.hide()
                viewBinding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
            }
            viewBinding.ivDayMode.setImageResource(R.drawable.book_icon_reader_yejian)
        }
        //设置状态栏
        setCurrentStatusBarFont()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Speech callbacks are cleared before the loader closes the book.
        destroyCurrentSpeechData()
        _pageLoader.closeBook()
    }

    // When isShow is false, the bars are shown; when it is true, the navigation bar is hidden.
    // isShow is then stored as hideNavigation. For an opened book, the chapter is reopened and the
    // page index from before is restored.
    override fun setShowBottomActionBar(isShow: Boolean) {
        if (!isShow) {
            readerImmersionBar?.apply {
                hideBar(BarHide.FLAG_SHOW_BAR)
                init()
            }
        } else {
            readerImmersionBar?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }
        ReadSettingManager.hideNavigation = isShow
        if (viewModel.openBookSuccess) {
            val currentPos = _pageLoader.pagePos
            _pageLoader.openChapter()
            _pageLoader.skipToPage(currentPos)
        }
    }

    override fun openBookId(): String {
        return viewModel.openBookId()
    }

    override fun isFromDetail(): Boolean {
        // Always false for this reader.
        return false
    }

    companion object {
        /**
         * Equals 1/255; setReaderDefaultSetting multiplies the stored brightness by it.
         */
        private const val BRIGHTNESS_TRANS = 0.003921568627451f
    }

    // With volume page turning on and no listening in progress, volume key presses are consumed
    // here so the system does not change the volume; the page turns in onKeyUp.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!ReaderLazyHolder.listenManager.isPlaying()) {
            if (ReadSettingManager.volumeTurnPage == true) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Volume up goes to the previous page and volume down to the next, returning the loader's
    // result. Other keys, or any key while listening, go to the default handling.
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (!ReaderLazyHolder.listenManager.isPlaying()) {
            if (ReadSettingManager.volumeTurnPage == true) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    return _pageLoader.skipToPrePage()
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return _pageLoader.skipToNextPage()
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The loader is told about the new configuration after the activity has handled it.
        _pageLoader.onConfigurationChanged()
    }
}
