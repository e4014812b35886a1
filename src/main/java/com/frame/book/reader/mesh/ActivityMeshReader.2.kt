/*
 * Opens a book passed in the launching intent and shows it through a MeshPageLoader attached to
 * the page view, with the menus, the catalog and bookmark drawer, speech playback and event-bus
 * handlers built around that loader. getIntentData stores the book on the view model. onInitStart
 * creates the loader and starts viewModel.loadBook, and initEvent turns each openBookResult into
 * openBookSuccess or showChapterError. hasReadRecord is set only on success and gates the menu
 * toggle, the page refresh after a navigation-bar change and the shelf prompt on back. initEvent
 * and initViewClick read meshPageLoader, so they must run after onInitStart has assigned it; the
 * record is saved on page turns and in onStop, and onDestroy detaches the speech hooks and closes
 * the book.
 */
package com.frame.book.reader.mesh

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.p_2
import dialogs.showConfirmDialog
import viewbinding.ActivityBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R.color
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R.drawable
import com.frame.book.R.string
import com.frame.book.databinding.BookActivityMeshReaderBinding
import com.frame.book.page.history.ReaderChapterObserver
import com.frame.book.page.history.ReaderLoadObserver
import com.frame.book.page.meshstore.BookLoadObserver
import com.frame.book.page.meshstore.BookStoreObserver
import com.frame.book.page.meshstore.StoreEventObserver
import com.frame.book.page.meshstore.StoreReaderObserver
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.ad.ReaderAdManager
import com.frame.book.reader.audio.AudioPlayReaderHelper
import com.frame.book.reader.dialog.AutoReadDialog
import com.frame.book.reader.dialog.BookListenDialog
import com.frame.book.reader.listen.ListenLauncher
import com.frame.book.reader.dialog.BookSettingDialogHelper
import com.frame.book.reader.dialog.showListenBookInWifiDialog
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.BookMeshMarkData
import com.frame.book.reader.transfer.ChapterListAdapter
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.ReadSettingManager as AppSettings
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.book.reader.pageLoader.BottomPage
import com.frame.book.reader.pageLoader.PageChangeListener
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.pageLoader.PageTouchListener
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.register.BrightObserver
import com.frame.book.reader.register.PowerService
import com.frame.book.reader.register.ReadTimeObserver
import com.frame.log.LogRegistry
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.plank.ad.AdManager
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceInstaller
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import app.event.BookFlagsEvent
import app.event.BookUuidEvent
import app.event.ClientIdEvent
import app.event.ClientIdRefreshEvent
import app.event.CodeEvent
import app.event.RecordSelectAltEvent
import app.event.RecordSelectEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import book.reader.toolbar.ReaderLazyHolder
import app.util2.AppServices
import app.router.IntentBuilder
import text.StringUtils
import flags.ReaderFlags
import app.util3.ViewUtils
import app.util.ToastManager
import com.frame.plank.widget.dialog.SingleTipDialogHelper

/**
 * 简单文本阅读器
 */
@Route(path = "/book/ReaderMeshBook")
class ActivityMeshReader : ActivityBaseReader() {

    /**
     * Created in onInitStart; until then every statusBarHelper?.apply call in this class does
     * nothing.
     */
    var statusBarHelper: ImmersionBar? = null

    /**
     * Set once in onInitStart; showMulu refills its chapters each time the catalog tab is shown or
     * re-sorted.
     */
    var chapterListAdapter: ChapterListAdapter? = null

    /**
     * Assigned in onInitStart after the book data check, so onStop and onDestroy test
     * isInitialized in case that method finished the screen before reaching the assignment.
     */
    lateinit var meshPageLoader: MeshPageLoader

    /**
     * Every use in this class checks isInitialized first, so the screen keeps working while no
     * error view has been set.
     */
    lateinit var llError: LinearLayout

    /**
     * The pending save started by onPageTurn; it is replaced on each page turn in read mode 1.
     */
    var loadJob: Job? = null

    /**
     * Inflated lazily from layoutInflater on first access; bindRootView hands its root to the base
     * screen.
     */
    val viewBinding: BookActivityMeshReaderBinding by ActivityBindingLazy(
        BookActivityMeshReaderBinding::class
    ) { layoutInflater }

    /**
     * Holds the open book, the sort order, the open-success flag and the current link across this
     * screen's methods.
     */
    val viewModel: MeshReaderViewModel by viewModels()

    /**
     * Built on first use, which is the first style or percent callback from the page loader.
     */
    private val bottomPage: BottomPage by lazy {
        BottomPage(this, viewBinding.readerBottomPage)
    }

    /**
     * One instance serves two roles: it is added as a lifecycle observer in onInitStart and is
     * called directly by nextPage.
     */
    private val saveRecordObserver: MeshSaveChapterRecordObserver by lazy {
        MeshSaveChapterRecordObserver(this)
    }

    /**
     * Each bookmark row's click goes to a MeshItemClickHandler that holds this activity.
     */
    private val markProvider: BookMeshMarkProvider by lazy {
        BookMeshMarkProvider().apply {
            //添加item点击事件
            setOnItemClickListener(MeshItemClickHandler(this@ActivityMeshReader))
        }
    }

    /**
     * Registering the provider for BookMeshMarkData makes those items render through markProvider;
     * onInitStart sets this as rvMark's adapter.
     */
    val markAdapter: MultiTypeAdapter<Any> by lazy {
        MultiTypeAdapter<Any>().apply {
            register(BookMeshMarkData::class.java, markProvider)
        }
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    /**
     * Reads an OpenMeshBook stored under KEY_BOOK; when the extra is missing or null nothing is
     * stored and onInitStart finishes the screen. On success the id and name are also copied into
     * ReaderLazyHolder, shared state outside this activity.
     */
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        val data: OpenMeshBook? = if (intent != null && intent.hasExtra("KEY_BOOK")) {
            intent.getParcelableExtra("KEY_BOOK")
        } else {
            null
        }
        data?.let {
            viewModel.bookData = it
            ReaderLazyHolder.currentBookId = it.bookId()
            ReaderLazyHolder.currentBookName = it.bookName()
        }
    }

    /**
     * In night mode the eye-comfort button and its overlay are hidden; in day mode the overlay
     * follows AppSettings.openEyeMode, where null counts as off.
     */
    override fun setNightIcon(isNightMode: Boolean) {
        if (isNightMode) {
            ViewUtils.hideView(viewBinding.ivEyeMode)
            ViewUtils.hideView(viewBinding.bgEyeMode)
            viewBinding.ivDayMode.setImageResource(drawable.book_icon_reader_baitian)
        } else {
            ViewUtils.showViewOnMain(viewBinding.ivEyeMode)
            if (AppSettings.openEyeMode == true) {
                ViewUtils.showViewOnMain(viewBinding.bgEyeMode)
                viewBinding.ivEyeMode.setImageResource(drawable.book_icon_eye_select)
            } else {
                ViewUtils.hideView(viewBinding.bgEyeMode)
                viewBinding.ivEyeMode.setImageResource(drawable.book_icon_eye_normal)
            }
            viewBinding.ivDayMode.setImageResource(drawable.book_icon_reader_yejian)
        }
        // Fullscreen only while the top menu is hidden, so the status bar shows together with the
        // menu; toggleMenu ends with the same check.
        if (viewBinding.llTopMenu.isShown) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun pageLoader(): PageLoader {
        return meshPageLoader
    }

    /**
     * Runs the reader setup in order: the book check, the page loader, the base setup, the shelf
     * lookup, the book load, then bars, toolbar clicks, drawer lists, lifecycle observers,
     * brightness, page style, ads and speech.
     */
    override fun onInitStart() {
        val bookData = viewModel.bookData
        // No book arrived in the intent, so the screen closes before any loader exists.
        if (bookData == null) {
            finish()
            return
        }
        // Resetting lastLogTime to zero makes the debug timer count afresh for this opening.
        DebugTimer.lastLogTime = 0L
        DebugTimer.log("---------------------------------启动阅读器")
        LogRegistry.meshBookLogger.info("打开Mesh阅读器@" + viewModel.requireBookData())
        //初始化PageView
        meshPageLoader = MeshPageLoader(viewBinding.pageView, this)
        // The loader is assigned and attached before super.onInitStart runs, so anything in the
        // base setup that calls pageLoader() finds it set.
        viewBinding.pageView.attachPageLoader(meshPageLoader)
        super.onInitStart()
        // Read once here; onBackPressed uses it to skip the add-to-shelf prompt for a book already
        // on the shelf.
        inBookShelf = AppServices.getMeshBookService().inBookShelf(openBookId())
        //先启动页面加载
        viewModel.loadBook(meshPageLoader)
        // The navigation bar starts hidden or shown according to the saved hideNavigation setting.
        statusBarHelper = ImmersionBar.with(this)
        ImmersionBar.setTitleBar(this, viewBinding.viewEmpty)
        statusBarHelper?.apply {
            statusBarDarkFont(false)
            navigationBarColor(color.base_black)
            if (AppSettings.hideNavigation == true) {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            } else {
                hideBar(BarHide.FLAG_SHOW_BAR)
            }
            init()
        }
        // 工具栏的点击事件
        ViewUtils.setDelayedClickListener(viewBinding.ivToolBarBack) {
            onBackPressed()
        }
        ViewUtils.setDelayedClickListener(viewBinding.rbToolBarCloseAd) {
            MeshReaderAdButtonListener(this)(viewBinding.rbToolBarCloseAd)
        }
        // The download sheet (the whole book or from this chapter on).
        ViewUtils.setDelayedClickListener(viewBinding.ivToolBarDownloadBook) {
            MeshReaderMenuClick(this)(viewBinding.ivToolBarDownloadBook)
        }
        ViewUtils.setDelayedClickListener(viewBinding.ivToolBarRefresh) {
            MeshReaderRefreshClick(this)(viewBinding.ivToolBarRefresh)
        }
        // The toolbar's "more" sheet: book detail, shelf, bookmark, chapter error report.
        ViewUtils.setDelayedClickListener(viewBinding.ivToolBarMoreSetting) {
            MeshReaderMoreOpenClick(this)(viewBinding.ivToolBarMoreSetting)
        }
        //初始化书签
        viewBinding.rvMark.layoutManager = LinearLayoutManager(this)
        viewBinding.rvMark.adapter = markAdapter
        //初始化目录
        val adapter = ChapterListAdapter()
        viewBinding.rvMulu.adapter = adapter
        chapterListAdapter = adapter
        viewBinding.rvMulu.setFastScrollEnabled(true)
        //绑定事件
        viewBinding.rvMulu.setOnItemClickListener { _, _, position, _ ->
            viewBinding.readerSlideView.closeDrawers()
            // 倒序时列表位置与章节位置相反
            val chapterPos = if (viewModel.isAfterSort) {
                // With 10 chapters in reversed order, list row 0 maps to chapter 10 - 1 - 0 = 9
                // and row 9 maps to chapter 0.
                meshPageLoader.chapterList.size - 1 - position
            } else {
                position
            }
            meshPageLoader.skipToChapter(chapterPos)
        }
        //禁止侧滑
        viewBinding.readerSlideView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Locked closed only stops the swipe gesture; the catalog button still opens the drawer in
        // code through openDrawer.
        viewBinding.readerSlideView.isFocusableInTouchMode = false
        //初始化亮度控制器
        BrightObserver(this)
        //启动服务
        powerService = PowerService(this, viewBinding.pageView)
        //阅读时长记录服务
        val readTimeObserver = ReadTimeObserver()
        lifecycle.addObserver(readTimeObserver)
        //保存章节进度记录
        lifecycle.addObserver(saveRecordObserver)
        // Mode 1 keeps a stored level from 0 to 255 and scales it to the window's 0 to 1 range, so
        // 128 becomes about 0.502.
        if (AppSettings.brightnessModel == 1) {
            // 手动亮度
            val brightness: Int = AppSettings.brightness
            try {
                val lp = window.attributes
                lp.screenBrightness = brightness * (1f / 255f)
                window.attributes = lp
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            //自动调整亮度
            try {
                val lp = window.attributes
                // A screen brightness of -1 tells the window to follow the system brightness
                // again.
                lp.screenBrightness = -1f
                window.attributes = lp
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        val pageStyle: PageStyle = AppSettings.pageStyle
        // Style, text size and spacing all come from the saved settings before the first page is
        // drawn with them.
        meshPageLoader.setPageStyle(pageStyle)
        meshPageLoader.setTextSize(AppSettings.textSize)
        meshPageLoader.setSpaceSize(AppSettings.spaceSize)
        // A null darkTheme value is treated as day mode.
        setNightIcon(PlankCacheConfig.darkTheme ?: false)
        //初始化广告
        AdManager.observeTime(this) {
            // postInvalidate lets this redraw come from a callback on any thread.
            viewBinding.pageView.postInvalidate()
        }
        //初始化朗读
        val speakVip =
            AppServices.getUserCenterService().isVip() || AppSettings.isVipActive() || AppSettings.tempFreeVipVoice == true
        // VIP speech is granted when the user service, the saved VIP state or the temporary
        // free-voice flag allows it.
        VoiceInstaller(this, speakVip)
        //悬浮播放控件
        val audioPlayHelper = AudioPlayReaderHelper(this, viewBinding.floatAudioPlay)
        // The helper observes the activity's lifecycle, so it follows this screen's start and
        // stop.
        audioPlayHelper.activity.lifecycle.addObserver(audioPlayHelper)
    }

    /**
     * Returns true only when it closed an open menu; the page touch listener uses this so a tap
     * that closes the menu does nothing else.
     */
    fun hideReadMenu(): Boolean {
        if (viewBinding.llTopMenu.isShown) {
            toggleMenu()
            return true
        }
        return false
    }

    //目录模式
    private suspend fun showMulu() {
        // Fills the catalog tab: it switches the views, shows the chapter count and the sort
        // label, and rebuilds the adapter from a copy of the loader's chapters in the current
        // order.
        ViewUtils.hideView(viewBinding.rvMark)
        ViewUtils.showViewOnMain(viewBinding.rvMulu)
        ViewUtils.showViewOnMain(viewBinding.llBookSort)
        viewBinding.tvBookName.text = viewModel.requireBookData().bookName()
        ViewUtils.showViewOnMain(viewBinding.tvBookChapterNumber)
        viewBinding.tvBookChapterNumber.text =
            i0_2.d("共" + meshPageLoader.chapterList.size + "章")
        if (viewModel.isAfterSort) {
            // The label names the order the next tap switches to, so while the list is reversed it
            // offers normal order.
            viewBinding.tvPaiXu.text = getString(string.book_zhengxu)
        } else {
            viewBinding.tvPaiXu.text = getString(string.book_daoxu)
        }
        // Caching the book asks for a login first.
        ViewUtils.setDelayedClickListener(viewBinding.tvDownloadAllBook) {
            NextPageFinder(this)(viewBinding.tvDownloadAllBook)
        }
        ViewUtils.setDelayedClickListener(viewBinding.tvDownloadHouXu) {
            ReadMenuLoginClickHandler(this)(viewBinding.tvDownloadHouXu)
        }
        // selection is counted in displayed order; with 10 chapters and the current one at 2, the
        // reversed list selects row 7.
        var selection = 0
        val list = ArrayList<BookChapterData>()
        val chapters: List<TxtChapter> = meshPageLoader.copyChapterList()
        val ordered = if (viewModel.isAfterSort) chapters.reversed() else chapters
        ordered.forEachIndexed { index, chapter ->
            chapter.bookChapterData?.let { list.add(it) }
            if (chapter.cid == meshPageLoader.currentChapter?.cid) {
                selection = index
            }
        }
        // With no current chapter the id is empty, so no row matches it.
        chapterListAdapter?.currentChapterId = meshPageLoader.currentChapter?.cid ?: ""
        chapterListAdapter?.apply { this.chapters.clear(); this.chapters.addAll(list); notifyDataSetChanged() }
        viewBinding.rvMulu.setSelection(selection)
    }

    /**
     * true hides the navigation bar and false shows it; the choice is saved to hideNavigation.
     */
    override fun setShowBottomActionBar(isShow: Boolean) {
        if (!isShow) {
            statusBarHelper?.apply {
                hideBar(BarHide.FLAG_SHOW_BAR)
                init()
            }
        } else {
            statusBarHelper?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }
        AppSettings.hideNavigation = isShow
        //重新刷新当前章节
        if (viewModel.hasReadRecord) {
            val pagePos = meshPageLoader.pagePos
            meshPageLoader.openChapter()
            meshPageLoader.skipToPage(pagePos)
        }
    }

    override fun isFromDetail(): Boolean {
        // Taken from the book data passed in the intent.
        return viewModel.requireBookData().isFromDetail
    }

    override fun isChapterCached(cid: String): Boolean {
        // Asks the shared reader core whether this chapter of the open book is cached.
        return BookMeshManager.readerCore.isChapterCached(viewModel.requireBookData().bookId(), cid)
    }

    override fun loadChapterInfo(chapters: List<TxtChapter>) {
        // The view model loads the chapter details; its chapterInfoResult, collected in initEvent,
        // then refreshes the loader's chapter list.
        viewModel.loadChapterInfo(chapters)
    }

    /**
     * Only re-hides the bar when the setting asks for it; it never shows the bar.
     */
    override fun hideNavigationBar() {
        if (AppSettings.hideNavigation == true) {
            statusBarHelper?.apply {
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }
    }

    override fun openBookId(): String {
        return viewModel.requireBookData().bookId()
    }

    /**
     * Called for each successful openBookResult; an error page is replaced by reopening the
     * chapter, and hasReadRecord is set so the menu and shelf prompt become available.
     */
    fun openBookSuccess() {
        //刷新章节
        meshPageLoader.refreshChapterList()
        //首先获取当前显示状态。
        if (meshPageLoader.pageStatus == PageLoader.STATUS_ERROR) {
            meshPageLoader.openChapter()
        }
        //书籍加载成功
        viewModel.hasReadRecord = true
        //隐藏错误页
        if (::llError.isInitialized) {
            ViewUtils.hideView(llError)
        }
    }

    /**
     * Without a network connection the title and message are replaced, but the three button flags
     * are kept as passed.
     */
    fun showChapterError(
        title: String? = "章节走丢了",
        message: String? = "请尝试刷新或换源找回新章节哦",
        showRefresh: Boolean = true,
        showSwitchSource: Boolean = true,
        showFeedback: Boolean = true
    ) {
        var errorTitle = title
        var errorMessage = message
        if (!NetUtils.isConnected()) {
            errorTitle = i0_2.d("网络连接失败")
            errorMessage = i0_2.d("请检查网络连接后重试")
        }
        // Posted to the page view, so the error page is drawn on the main thread after the view's
        // pending work.
        viewBinding.pageView.post {
            meshPageLoader.showErrorPage(errorTitle, errorMessage, showRefresh, showSwitchSource, showFeedback)
        }
    }

    // 阅读模式为1时，翻页后重新启动任务
    private fun onPageTurn() {
        // Only in read mode 1, each page turn starts a fresh save of the record. The previous job
        // is cancelled first, so at most one save is pending.
        // Read mode is the listening page-turn setting; 1: a page turned by hand is read aloud from its start.
        if (AppSettings.pageTurning.a == 1) {
            loadJob?.cancel()
            // Within the job, ResetReadCoroutine is built only after saveRecord has returned.
            loadJob = lifecycleScope.tryLaunch {
                meshPageLoader.saveRecord()
                ResetReadCoroutine(this@ActivityMeshReader)
            }
        }
    }

    /**
     * Opens the change-source screen for this book's name, author and main source id, with
     * bookSourceType 0, and passes finish() as navigateAsync's callback.
     */
    private fun openSwitchSource() {
        val request = AppServices.buildChangeSourceRoute(
            viewModel.requireBookData().bookName(),
            viewModel.requireBookData().bookAuthor(),
            viewModel.requireBookData().bookSourceMainId()
        )
        request.putInt(0, "bookSourceType")
        request.navigateAsync(this) {
            finish()
        }
    }

    /**
     * With a system speaker or no speaker, listening starts at once; a non-system speaker off
     * Wi-Fi with listenBookFlowTip set goes through the Wi-Fi dialog, which receives the start
     * action.
     */
    private fun listenBook() {
        val startListen: () -> Unit = {
            BookListenDialog(this).show { ListenLauncher.startRead(ReaderLazyHolder.listenManager, this) }
        }
        val speaker = VoiceEngine.getEngine().getSpeaker()
        if (speaker != null && !speaker.isSystemSpeaker()) {
            val listen: () -> Unit = {
                startListen()
            }
            //非wifi环境下先提示
            if (!NetUtils.isWifiConnected() && AppSettings.listenBookFlowTip == true) {
                showListenBookInWifiDialog(this, listen)
            } else {
                listen()
            }
        } else {
            startListen()
        }
    }

    /**
     * Does nothing until the book has opened. Hiding animates both menus out and hides three
     * panels; showing tints the toolbar from the current page style first, and both paths end by
     * resyncing the navigation bar and the fullscreen flag.
     */
    fun toggleMenu() {
        if (!viewModel.hasReadRecord) {
            return
        }
        if (viewBinding.llTopMenu.isShown) {
            viewBinding.llTopMenu.startAnimation(ReaderLazyHolder.topOutAnim)
            viewBinding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomOutAnim)
            ViewUtils.hideView(viewBinding.llTopMenu)
            ViewUtils.hideView(viewBinding.llCenterMenu)
            ViewUtils.hideView(viewBinding.llBottomMenu)
        } else {
            //获取当前章节名称
            viewBinding.tvCurrentChapterName.text =
                meshPageLoader.currentPage?.title?.let { i0_2.d(it) }
            //修改图标的颜色
            val tint = meshPageLoader.mCurrentPageStyle.iconTintColorInt()
            viewBinding.ivToolBarBack.setColorFilter(tint)
            viewBinding.ivToolBarDownloadBook.setColorFilter(tint)
            viewBinding.ivToolBarRefresh.setColorFilter(tint)
            viewBinding.ivToolBarMoreSetting.setColorFilter(tint)
            //关闭广告
            viewBinding.rbToolBarCloseAd.setNormalTextColor(tint)
            viewBinding.rbToolBarCloseAd.setStrokeColor(tint)
            // 菜单背景颜色适应主题
            viewBinding.llTopMenu.setBackgroundColor(meshPageLoader.mCurrentPageStyle.dialogBgColorInt())
            viewBinding.llBottomRealMenu.setBackgroundColor(meshPageLoader.mCurrentPageStyle.dialogBgColorInt())
            ViewUtils.showViewOnMain(viewBinding.llTopMenu)
            ViewUtils.showViewOnMain(viewBinding.llCenterMenu)
            ViewUtils.showViewOnMain(viewBinding.llBottomMenu)
            viewBinding.llTopMenu.startAnimation(ReaderLazyHolder.topInAnim)
            viewBinding.llBottomMenu.startAnimation(ReaderLazyHolder.bottomInAnim)
            //获取书籍链接
            val link = meshPageLoader.currentChapter?.realChapterLink
            // The link row shows only for a non-empty chapter link; the stored currentLink is what
            // the link row's click later displays.
            if (!link.isNullOrEmpty()) {
                ViewUtils.showViewOnMain(viewBinding.llBookUrl)
                viewModel.currentLink = link
                viewBinding.tvBookUrl.text = viewModel.currentLink
            } else {
                ViewUtils.hideView(viewBinding.llBookUrl)
            }
        }
        // Showing the menu can bring the navigation bar back, so it is hidden again when the
        // setting asks for it.
        hideNavigationBar()
        if (viewBinding.llTopMenu.isShown) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Hooks this screen into VoiceEngine, collects the view model's results, and observes
     * event-bus events for as long as this activity's lifecycle allows.
     */
    override fun initEvent() {
        super.initEvent()
        //朗读回调
        // The notification's and media buttons' previous and next move listening a chapter back or on;
        // each speech handled is kept as the reading record.
        VoiceEngine.onStart = PrevChapterAction(this)
        // These VoiceEngine hooks are fields on a shared object; onDestroy sets each back to null
        // so it stops referring to this activity.
        VoiceEngine.errorHandler = TtsStateRecorder(this)
        VoiceEngine.lastMessage = viewModel.requireBookData().bookName()
        VoiceEngine.onStop = NextChapterAction(this)
        // A null result from the preload task becomes an empty list.
        VoiceEngine.pageLoader = { SpeechPreloadTask(this).invoke(it) ?: emptyList() }
        VoiceEngine.intentProvider = MeshReaderIntentProvider(this)
        lifecycleScope.tryLaunch {
            // Each emission is handled in turn: true opens the book, false shows the chapter error
            // page with its default texts.
            viewModel.openBookResult.collect { success ->
                if (success) {
                    openBookSuccess()
                } else {
                    showChapterError()
                }
            }
        }
        // The speech events: played and chained on to the next chapter while the screen exists, and
        // the page follows the speech while it is in front.
        lifecycleScope.tryLaunch { SpeechCreatedStarter(this@ActivityMeshReader).start() }
        lifecycleScope.tryLaunch { SpeechResumedStarter(this@ActivityMeshReader).start() }
        lifecycleScope.tryLaunch {
            // Every chapter-info result refreshes the loader's chapter list, whatever the value.
            viewModel.chapterInfoResult.collect {
                meshPageLoader.refreshChapterList()
            }
        }
        // Each observer is bound to this activity as owner, so events stop arriving once the
        // lifecycle ends.
        LiveEventBus.get(BookFlagsEvent::class.java)
            .observe(this, StoreReaderObserver(this, 2))
        LiveEventBus.get(RecordSelectAltEvent::class.java)
            .observe(this, BookStoreObserver(this, 1))
        LiveEventBus.get(RecordSelectEvent::class.java)
            .observe(this, BookLoadObserver(this, 1))
        LiveEventBus.get(CodeEvent::class.java)
            .observe(this, StoreEventObserver(this, 2))
        LiveEventBus.get(ClientIdRefreshEvent::class.java)
            .observe(this, ReaderLoadObserver(3, this))
        LiveEventBus.get(ClientIdEvent::class.java)
            .observe(this, ReaderChapterObserver(3, this))
    }

    /**
     * The loading view covers the work; the book data is loaded on the IO dispatcher from the
     * current chapter position, and dismissLoading runs back in the launching scope.
     */
    override fun downloadBook(houxu: Boolean) {
        lifecycleScope.tryLaunch {
            // 显示加载动画
            showLoading("", false)
            // 执行耗时操作（如下载书籍）
            withContext(Dispatchers.IO) {
                viewModel.loadBookData(houxu, meshPageLoader.chapterPos)
            }
            // 隐藏加载动画
            dismissLoading()
        }
    }

    override fun initViewClick() {
        super.initViewClick()

        // Tapping the empty area below the menus or the centre panel closes the menu.
        ViewUtils.setDelayedClickListener(viewBinding.rlBottomEmpty) {
            toggleMenu()
        }

        ViewUtils.setDelayedClickListener(viewBinding.llCenterMenu) {
            toggleMenu()
        }

        //日夜间模式切换
        ViewUtils.setDelayedClickListener(viewBinding.ivDayMode, 3000L) {
            // The menu closes before the theme flips.
            toggleMenu()
            ReaderFlags.setDarkTheme(!ReaderFlags.isDarkTheme())
        }

        //护眼模式的切换
        ViewUtils.setDelayedClickListener(viewBinding.ivEyeMode, 1000L) {
            // The eye-comfort setting, its overlay and its icon change together, so setNightIcon
            // later finds them in agreement.
            if (AppSettings.openEyeMode == true) {
                ViewUtils.hideView(viewBinding.bgEyeMode)
                AppSettings.openEyeMode = false
                viewBinding.ivEyeMode.setImageResource(drawable.book_icon_eye_normal)
                ToastManager.getInstance().showToast(0, i0_2.d("护眼模式已关闭"))
            } else {
                ViewUtils.showViewOnMain(viewBinding.bgEyeMode)
                AppSettings.openEyeMode = true
                viewBinding.ivEyeMode.setImageResource(drawable.book_icon_eye_select)
                ToastManager.getInstance().showToast(0, i0_2.d("护眼模式已打开"))
            }
        }

        // 点击章节切换排序
        ViewUtils.setDelayedClickListener(viewBinding.tvPaiXu) {
            lifecycleScope.tryLaunch {
                // Flipping the flag before showMulu makes the rebuilt list and the row mapping in
                // the item click use the same order.
                viewModel.isAfterSort = !viewModel.isAfterSort
                showMulu()
            }
        }
        ViewUtils.setDelayedClickListener(viewBinding.llBookUrl) {
            // Shows the link stored by toggleMenu when the menu was last opened.
            showConfirmDialog {
                message = viewModel.currentLink
            }
        }
        ViewUtils.setDelayedClickListener(viewBinding.llReadMulu) {
            //关闭菜单
            hideReadMenu()
            //打开侧滑动栏
            viewBinding.readerSlideView.openDrawer(Gravity.LEFT)
            viewBinding.llDrawerLayout.setBackgroundColor(
                meshPageLoader.mCurrentPageStyle.dialogBgColorInt()
            )
            // Reopens the tab last chosen: 0 is the catalog and any other value the bookmarks.
            if (viewModel.chapterIndex == 0) {
                viewBinding.tvMulu.callOnClick()
            } else {
                viewBinding.tvShuQian.callOnClick()
            }
        }

        ViewUtils.setDelayedClickListener(viewBinding.tvMulu) {
            viewModel.chapterIndex = 0
            viewBinding.dslTab.setCurrentItem(0, true, false)
            lifecycleScope.tryLaunch {
                showMulu()
            }
        }

        ViewUtils.setDelayedClickListener(viewBinding.tvShuQian) {
            viewModel.chapterIndex = 1
            viewBinding.dslTab.setCurrentItem(1, true, false)
            // While rvMark is computing a layout, the tab index and tab strip still change but the
            // views are not switched and no bookmarks load.
            synchronized(this@ActivityMeshReader) {
                //书签模式
                if (!viewBinding.rvMark.isComputingLayout) {
                    ViewUtils.hideView(viewBinding.rvMulu)
                    ViewUtils.showViewOnMain(viewBinding.rvMark)
                    ViewUtils.hideView(viewBinding.llBookSort)
                    viewBinding.tvBookName.text = viewModel.requireBookData().bookName()
                    ViewUtils.hideView(viewBinding.tvBookChapterNumber)
                    lifecycleScope.tryLaunch {
                        loadBookmarkList()
                    }
                }
            }
        }

        ViewUtils.setDelayedClickListener(viewBinding.llListenBook) {
            hideReadMenu()
            listenBook()
        }

        //上一章
        ViewUtils.setDelayedClickListener(viewBinding.tvPreChapter) {
            meshPageLoader.skipPreChapter()
        }

        //下一章
        ViewUtils.setDelayedClickListener(viewBinding.tvNextChapter) {
            meshPageLoader.skipNextChapter()
        }

        //设置
        ViewUtils.setDelayedClickListener(viewBinding.llReadSetting) {
            hideReadMenu()
            // The menu is closed before the setting dialog opens, as for the catalog, listening
            // and source buttons.
            BookSettingDialogHelper.showSettingDialog(BookSettingDialogHelper(this@ActivityMeshReader))
        }

        //换源
        ViewUtils.setDelayedClickListener(viewBinding.llReadSwitchSource) {
            hideReadMenu()
            openSwitchSource()
        }
        // The page view gets an ad listener built on this activity.
        viewBinding.pageView.setReaderAdListener(ReaderAdManager(this))
        // The loader reports style, progress, chapter and end-of-book changes here; the style and
        // percent callbacks drive the bottom page.
        meshPageLoader.setOnPageChangeListener(object : PageChangeListener {
            override fun onPageStyleChange(pageStyle: PageStyle) {
                //设置 bottomPage  样式
                bottomPage.applyStyle(pageStyle)
            }

            override fun onDrawBottomPage(percent: String) {
                //设置 bottomPage 需要绘制的内容
                bottomPage.updatePercent(percent)
            }

            override fun onPageCountChange(count: Int) {
            }

            override fun onPageChange(pos: Int) {
            }

            // At the end of the book auto reading stops and a BookUuidEvent goes out; the finish
            // page opens only when chapters exist, and isSearching blocks a second open until
            // navigateAsync's callback clears it.
            override fun onReadFinish() {
                viewBinding.pageView.stopAutoReading()
                LiveEventBus.get(BookUuidEvent::class.java)
                    .post(BookUuidEvent(viewModel.requireBookData().bookId()))
                if (meshPageLoader.chapterList.isNotEmpty()) {
                    if (viewModel.isSearching) {
                        return
                    }
                    viewModel.isSearching = true
                    val name = viewModel.requireBookData().bookName()
                    val author = viewModel.requireBookData().bookAuthor()
                    val coverUrl = viewModel.requireBookData().coverUrl()
                    val request = p_2.b(
                        "/plank/bind_fragment", "KEY_FRAGMENT",
                        "/fengshen/FragmentReadFinish", Int.MIN_VALUE, "KEY_EXTRA"
                    )
                    request.putString("name", name)
                    request.putString("author", author)
                    request.putString("coverUrl", coverUrl)
                    request.navigateAsync(this@ActivityMeshReader) {
                        viewModel.isSearching = false
                    }
                }
            }

            override fun onChapterChange(pos: Int) {
                if (::llError.isInitialized) {
                    ViewUtils.hideView(llError)
                }
                lifecycleScope.tryLaunch {
                    // The seek bar follows the loader's chapter position, which matches the bar's
                    // 0-based range.
                    viewBinding.seekBarReadChapterProgress.setProgress(pos.toFloat())
                }
            }

            override fun requestChapters(requestChapters: List<TxtChapter>?) {
                viewModel.loadChapterInfo(requestChapters)
            }

            override fun onCategoryFinish(chapters: List<TxtChapter>?) {
                // With 120 chapters the bar runs from 0 to 119, one step per chapter; null
                // chapters give a maximum of 0.
                viewBinding.seekBarReadChapterProgress.max = ((chapters?.size ?: 1) - 1).toFloat()
                viewBinding.seekBarReadChapterProgress.isEnabled = true
                if (::llError.isInitialized) {
                    ViewUtils.hideView(llError)
                }
            }

        })

        // Kept disabled until onCategoryFinish has set a range.
        viewBinding.seekBarReadChapterProgress.isEnabled = false
        viewBinding.seekBarReadChapterProgress.setOnSeekChangeListener(
            object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) {
                    if (seekParams != null) {
                        val chapter: TxtChapter? =
                            safeGet(seekParams.progress, meshPageLoader.chapterList)
                        // While dragging, only the title previews the chapter under the thumb; a
                        // null chapter leaves the title null.
                        viewBinding.tvCurrentChapterName.text = chapter?.convertTitle()
                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                    if (seekBar != null) {
                        // 从 SeekBar 获取新的进度值
                        val newProgress = seekBar.progress
                        // 比较新的进度值是否与当前章节位置不同
                        if (newProgress != meshPageLoader.chapterPos) {
                            // 跳转到新的章节位置
                            meshPageLoader.skipToChapter(newProgress)
                        }
                    }
                }

            })

        // 设置页面触摸监听器
        viewBinding.pageView.setOnPageTouchListener(object : PageTouchListener {
            override fun onTouch(): Boolean {
                // Returns false exactly when this touch closed the menu.
                return !hideReadMenu()
            }

            override fun center() {
                // 点击中间区域时的处理逻辑
                if (ReaderLazyHolder.listenManager.isPlaying()) {
                    BookListenDialog(this@ActivityMeshReader).show { }
                } else {
                    if (viewBinding.pageView.lastPageMode != null) {
                        // 显示自动阅读设置对话框
                        AutoReadDialog(this@ActivityMeshReader).show()
                    } else {
                        // 切换菜单显示状态
                        toggleMenu()
                    }
                }
            }

            override fun prePage() {
                onPageTurn()
            }

            override fun nextPage() {
                // The next-page record is saved with the chapter shown before the turn; cid may be
                // null when no chapter is current.
                val bookId = viewModel.requireBookData().bookId()
                val cid = meshPageLoader.currentChapter?.cid
                saveRecordObserver.saveNextPageRecord(bookId, cid)
                onPageTurn()
            }

            override fun cancel() {
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume keys are consumed on the way down so the system volume stays put; the page
        // turn itself happens in onKeyUp.
        if (!ReaderLazyHolder.listenManager.isPlaying() && AppSettings.volumeTurnPage == true) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (!ReaderLazyHolder.listenManager.isPlaying() && AppSettings.volumeTurnPage == true) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // The loader's result becomes this key's handled flag.
                return meshPageLoader.skipToPrePage()
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return meshPageLoader.skipToNextPage()
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Playing speech asks before leaving; without a book source the base back runs. Otherwise the
     * screen returns the source id, and after a successful open of a book not in the store it
     * either reports the shelf state or asks to add the book.
     */
    override fun onBackPressed() {
        if (ReaderLazyHolder.listenManager.isPlaying()) {
            showConfirmDialog {
                message = i0_2.d("是否要退出播放？")
                // Listening ends, and the reader returns its source.
                onConfirmCallback = {
                    ReturnResultAction(this@ActivityMeshReader)()
                }
            }
            return
        }
        if (viewModel.bookSource == null) {
            super.onBackPressed()
            return
        }
        val bookId = viewModel.requireBookData().bookId()
        // All four must hold: the remote display setting asks for the reminder, the book id is
        // non-empty, the book opened, and the book is not in the store.
        if (PlankCacheConfig.displayType?.addBookRemind == true && !StringUtils.isEmpty(bookId) && viewModel.hasReadRecord && !viewModel.requireBookData().inBookStore) {
            if (inBookShelf) {
                // A book already on the shelf leaves at once with inStore and its source id,
                // without the prompt.
                IntentBuilder(this).apply { putBooleanExtra("inStore", inBookShelf)
                    putStringExtra("sourceId", viewModel.requireBookSource().bookSourceMainId) }
                    .setResultAndFinish()
                return
            }
            showConfirmDialog {
                message = getString(string.book_xihuanjiujiarushujia)
                onCancelCallback = {
                    ExitReaderAction(this@ActivityMeshReader)()
                }
                // The book goes on the shelf; the result tells whether it did.
                onConfirmCallback = {
                    AddToShelfAction(this@ActivityMeshReader)()
                }
            }
            return
        }
        IntentBuilder(this).apply {
            // Every other case with a source returns only the source id.
            putStringExtra("sourceId", viewModel.requireBookSource().bookSourceMainId) }
            .setResultAndFinish()
    }

    /** The back handling of the base screen, without this screen's prompts. */
    fun superBackPressed() = super.onBackPressed()

    /** The chapter error view, once there is one. */
    val errorLayout: LinearLayout? get() = if (::llError.isInitialized) llError else null

    override fun onStop() {
        // Saving here keeps the position when the screen goes to the background or is closed.
        super.onStop()
        if (::meshPageLoader.isInitialized) {
            meshPageLoader.saveRecord()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared hooks keeps VoiceEngine from calling into this destroyed activity.
        VoiceEngine.onStart = null
        VoiceEngine.onStop = null
        VoiceEngine.errorHandler = null
        VoiceEngine.pageLoader = null
        VoiceEngine.intentProvider = null
        if (::meshPageLoader.isInitialized) {
            // The book is closed only when a loader was created.
            meshPageLoader.closeBook()
        }
        LogRegistry.meshBookLogger.info("关闭Mesh阅读器")
    }

    /**
     * Fills a tip dialog that cannot be cancelled, so its single close button, which finishes the
     * screen, is the only way out.
     */
    class NoSourceDialogInit(private val activity: ActivityMeshReader) : ((SingleTipDialogHelper) -> Unit) {
        override fun invoke(it: SingleTipDialogHelper) {
            it.message = i0_2.d("没有可使用的源")
            it.onCloseCallback = { activity.finish() }
            it.confirmText = "关闭"
            it.cancelable = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The loader relays out its pages for the new configuration.
        meshPageLoader.onConfigurationChanged()
    }

}
