/*
 * Shows an image (comic) book in a paged view that ImagePageLoader drives, and wires the reader's
 * menus, catalog drawer, settings dialog, source switch, chapter seek bar, brightness, night and
 * eye modes, and a chapter-based ad timer around it. getIntentData puts the OpenMeshBook into the
 * loader, and onInitStart closes the screen when none arrived; otherwise it builds the views and
 * starts loading. Several handlers share state on the loader: isReversed is read by both the sort
 * click and loadCatalog, chapterUrl is written by toggleMenu and read by the link dialog, and
 * isLoaded gates the menu and the back prompt. On back, the screen returns the current source id
 * and may first offer to add the book to the shelf.
 */
package com.frame.book.reader.image

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.util2.AppServices
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.base.durian.soon.R as BaseR
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.tryLaunchIO as launchOnIO
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookActivityImageReaderBinding
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.reader.audio.AudioPlayReaderHelper
import viewbinding.ActivityBindingLazy
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.manager.getBrightness
import com.frame.book.reader.manager.getBrightnessMode
import com.frame.book.reader.manager.getReadBgTheme
import com.frame.book.reader.manager.getReadIsEyeMode
import com.frame.book.reader.manager.getReadIsFullScreen
import com.frame.book.reader.manager.setReadIsEyeMode
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.book.reader.pageLoader.BottomPage
import com.frame.book.reader.register.BrightObserver
import com.frame.book.reader.register.ReadTimeObserver
import com.frame.log.LogRegistry as LogHub
import com.frame.plank.ad.AdManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.datastore.PlankCacheConfig as AppStore
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.entities.isHitBook
import com.warkiz.widget.IndicatorSeekBar
import app.util2.AppServices.getReadTimeService as getListenBookService
import app.util2.AppServices.getMeshBookService
import flags.ReaderFlags
import dialogs.showConfirmDialog
import book.reader.toolbar.ReaderLazyHolder as ReaderKit
import routing.ResultBuilder
import com.warkiz.widget.OnSeekChangeListener as SeekListener
import com.warkiz.widget.SeekParams as SeekState
import com.gyf.immersionbar.BarHide as BarVisibility
import statusbar.SystemBarHelper
import text.StringUtils as StringChecks
import app.util.ContextUtils
import app.util.ToastManager
import viewext.click
import viewext.hide
import viewext.show

/**
 * Registered under this route path, so navigation can open the screen by path; the book itself
 * must arrive in the KEY_BOOK extra.
 */
@Route(path = "/book/ReaderImageBook")
class ActivityImageReader : ActivityCommon() {

    /**
     * Stays null until onInitStart builds it; hideNavigationBar uses a safe call, so it does
     * nothing before then.
     */
    var statusBarHelper: SystemBarHelper? = null

    /**
     * Inflated on first access from layoutInflater; bindRootView hands its root to the base
     * activity as the content view.
     */
    val binding: BookActivityImageReaderBinding by ActivityBindingLazy(BookActivityImageReaderBinding::class) { layoutInflater }

    override fun bindRootView(): View? = binding.root

    /** This screen, as the result and route calls name it. */
    val activity: ActivityImageReader get() = this

    /** The screen's views, as its helpers name them. */
    val viewBinding: BookActivityImageReaderBinding get() = binding

    /** The loading dialog while a source change runs. */
    fun showLoading(cancelable: Boolean) = showLoading("", cancelable)

    /**
     * Created on first use and kept for the screen's lifetime. It holds the open book, the sort
     * direction, the current chapter link and the loaded flag, and onInitStart also hands it to
     * the page view as its page loader.
     */
    val viewModel: ImagePageLoader by lazy { ImagePageLoader(this) }
    /**
     * Built together with the activity. The chapter-change listener reads its enabled flag, mode,
     * read-chapter list, interval and shown-ad map to decide when an ad is due.
     */
    val adTimer = ImageAdTimer(this)
    /**
     * Created lazily and added as a lifecycle observer in onInitStart, next to the read-time
     * observer.
     */
    val saveObserver by lazy { ImageSaveChapterRecordObserver(this) }
    val bottomPage by lazy { BottomPage(this, binding.readerBottomPage) }

    /**
     * Null until onInitStart creates it, so the sort click and loadCatalog, which both use safe
     * calls, leave the list untouched before then.
     */
    var chapterMenuAdapter: ChapterMenuAdapter? = null
    /**
     * Read once from the book service in onInitStart; onBackPressed uses it to return at once
     * without asking to add the book.
     */
    var inBookShelf = false//是否在书架中

    /**
     * Reads an OpenMeshBook from the "KEY_BOOK" extra. When the intent or the extra is missing,
     * the loader's book is left unset and onInitStart then finishes the screen. Otherwise the
     * book's id and name are also copied into ReaderKit for the toolbar helpers.
     */
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        val openBook = if (intent != null && intent.hasExtra("KEY_BOOK")) {
            intent.getParcelableExtra<OpenMeshBook>("KEY_BOOK")
        } else {
            null
        }
        if (openBook != null) {
            viewModel.openBook = openBook
            ReaderKit.bookId = openBook.bookId()
            ReaderKit.bookName = openBook.bookName()
        }
    }

    override fun initEvent() {
        super.initEvent()
        e_2.d().check(this)
        getListenBookService().initBookListenTime(this)//记录听书时间
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any search the loader's search helper is running once the screen is destroyed.
        viewModel.searchHelper.cancelSearch()
        LogHub.readerLogger().log("关闭Image阅读器")
    }

    /**
     * 初始化事件点击监听
     */
    override fun initViewClick() {
        super.initViewClick()
        //隐藏菜单
        binding.rlBottomEmpty.click {
            // Tapping the empty area below the menus closes them through the same toggle the
            // center area uses.
            toggleMenu()
        }

        binding.llCenterMenu.click {
            toggleMenu()
        }

        //切换护眼模式
        binding.ivEyeMode.click(1000) {
            // A null setting compares as not true, so an unset eye mode counts as off and the
            // first tap turns it on.
            if (getReadIsEyeMode() == true) {
                binding.bgEyeMode.hide()
                setReadIsEyeMode(false)
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
                ToastManager.getInstance().showToast(0, i0_2.d("护眼模式已关闭"))
            } else {
                binding.bgEyeMode.show()
                setReadIsEyeMode(true)
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
                ToastManager.getInstance().showToast(0, i0_2.d("护眼模式已打开"))
            }
        }

        //切换正序/反序
        binding.tvPaiXu.click {
            // Flips isReversed before the list is rebuilt, so the new order is used. When
            // reversed, the label shows book_zhengxu, otherwise book_daoxu, the same mapping
            // loadCatalog uses. With chapters A, B, C, the reversed list is C, B, A, and the list
            // jumps back to its first row instead of to the current chapter.
            lifecycleScope.tryLaunch {
                viewModel.isReversed = !viewModel.isReversed
                val cacheList = binding.pageView.loadChapterList()
                val chapterList = if (viewModel.isReversed) {
                    binding.tvPaiXu.text = getString(R.string.book_zhengxu)
                    cacheList.reversed().map { item -> item.bookChapterData }
                } else {
                    binding.tvPaiXu.text = getString(R.string.book_daoxu)
                    cacheList.map { item -> item.bookChapterData }
                }
                chapterMenuAdapter?.setData(chapterList)
                binding.rvMulu.setSelection(0)
            }
        }

        //跳转原网页
        binding.llBookUrl.click {
            // The message puts chapterUrl between the tip strings. chapterUrl is only written when
            // the menu opens on a chapter with a non-empty link, and that is also the only case in
            // which this row is visible. Cancelling hides the navigation bar again, and confirming
            // closes the menu before the link opens.
            showConfirmDialog {
                title = "温馨提示"
                content = getString(R.string.book_skip_to_tips_one) +
                        viewModel.chapterUrl +
                        getString(R.string.book_skip_to_tips_two) +
                        getString(R.string.book_skip_to_tips_three)
                confirmText = "查看原网页"
                onCancel = { hideNavigationBar() }
                onConfirm = {
                    closeMenuIfShown()
                    ContextUtils.openUrl(this@ActivityImageReader, viewModel.chapterUrl)
                }
            }
        }

        //查看目录
        binding.llReadMulu.click {
            // Closes the menu, opens the left drawer, colours it from the reading theme, and then
            // clicks the catalog tab in code, so the catalog loads through the same path as a
            // manual tap.
            closeMenuIfShown()
            binding.readerSlideView.openDrawer(Gravity.LEFT)
            binding.llDrawerLayout.setBackgroundColor(getReadBgTheme().dialogBgColorInt())
            binding.tvMulu.callOnClick()
        }

        //加载/刷新目录
        binding.tvMulu.click {
            // loadCatalog suspends, so it runs in the activity's lifecycle scope.
            lifecycleScope.tryLaunch { loadCatalog() }
        }

        //上一章
        binding.tvPreChapter.click {
            binding.pageView.prevChapter()
        }

        //下一章
        binding.tvNextChapter.click {
            binding.pageView.nextChapter()
        }

        //阅读设置
        binding.llReadSetting.click {
            closeMenuIfShown()
            // One PageStyleApplier is shared by the dialog's bind action and its dismiss listener,
            // so both work on the same instance. The dialog is shown on that applier's activity.
            val pageStyle = PageStyleApplier(this)
            NiceDialogFragment<BookDialogBookImageSettingBinding>().apply {
                viewBindingClass = BookDialogBookImageSettingBinding::class.java
                dialogTag = BookDialogBookImageSettingBinding::class.java.name
                config(DialogBottomConfig)
                onBind = BindImageSettingsAction(pageStyle)
                setOnDismiss(ImageSettingDismissListener(pageStyle, null))
            }.show(pageStyle.activity)
        }

        //换源
        binding.llReadSwitchSource.click {
            // Opens the change-source route with the book's name, author and main source id, and
            // adds 2 under "bookSourceType". ChangeSourceResultListener handles the result when
            // the route returns.
            closeMenuIfShown()
            AppServices.buildChangeSourceRoute(
                viewModel.requireBook().bookName(),
                viewModel.requireBook().bookAuthor(),
                viewModel.requireBook().bookSourceMainId()
            ).apply { putInt(2, "bookSourceType") }.navigateAsync(
                activity, ChangeSourceResultListener(this)
            )
        }

        //白天、晚上模式切换
        binding.ivDayMode.click(3000) {
            // Clicks are throttled to one every 3000 ms. The menu is toggled first, and only then
            // is the dark-theme flag flipped.
            toggleMenu()
            ReaderFlags.setDarkTheme(!ReaderFlags.isDarkTheme())
        }

        val pageView = binding.pageView
        pageView.setOnMenuClick {
            toggleMenu()
        }
        // The seek bar starts disabled and is enabled here, once the chapter count is known, so it
        // cannot seek before its max is set.
        pageView.onChapterCount = { chapterAll ->
            binding.seekBarReadChapterProgress.max = chapterAll.toFloat()
            binding.seekBarReadChapterProgress.isEnabled = true
        }
        // Runs whenever the current chapter changes. The ad logic needs the timer enabled and its
        // mode other than 2.
        pageView.setOnChapterChange { chapterAll, curChapter ->
            //漫画模式每隔固定章节数显示一次广告
            if (adTimer.enabled && adTimer.mode != 2) {
                val readChapters = adTimer.readChapters
                LogHub.adLogger().log("漫画定时广告数量：添加章节id(" + curChapter + "),1.当前数量" + readChapters.size)
                readChapters.add(curChapter)
                // Each chapter change adds curChapter to readChapters, and count is one less than
                // the list size, so the first chapter gives 0 and never shows an ad. With an
                // interval of 3, the fourth change gives count 3, which schedules ShowAdTask(3)
                // unless shownAds already holds key 3.
                val count = readChapters.size - 1
                if (count > 0 && count % adTimer.chapterInterval == 0 && !adTimer.shownAds.containsKey(count)) {
                    LogHub.adLogger().log("漫画定时广告数量：添加章节id(" + curChapter + "),1.需要显示广告")
                    adTimer.schedule(ShowAdTask(adTimer, count))
                }
            }

            // curChapter starts at 0 while the text counts from 1, so chapter 0 of 20 reads
            // "1/20".
            binding.seekBarReadChapterProgress.progress = curChapter
            bottomPage.setProgressText("${curChapter + 1}/${chapterAll}")

            // loadCatch for the new chapter runs in the lifecycle scope of the page loader's
            // owner.
            val pageLoader = pageView.getPageLoader()
            pageLoader.owner.lifecycleScope.tryLaunch {
                pageLoader.loadCatch(curChapter)
            }
        }

        //监听滑动选择， 关联章节名称
        binding.seekBarReadChapterProgress.isEnabled = false
        binding.seekBarReadChapterProgress.setOnSeekChangeListener(object : SeekListener {
            override fun onSeeking(seekParams: SeekState?) {
                // While the thumb moves, the label shows the title of the chapter at that
                // position. The chapter is found with safeGet, and the label is set to null when
                // that gives nothing.
                seekParams?.let { params ->
                    val progress = params.progress
                    val list = binding.pageView.chapterList
                    binding.tvCurrentChapterName.text =
                        safeGet(progress, list)?.convertTitle()
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                seekBar?.let { bar ->
                    val progress = bar.progress
                    // Jumps only when the released position differs from the current chapter, so
                    // letting go on the same chapter does not reload it.
                    if (progress != binding.pageView.getChapterPos()) {
                        binding.pageView.skipToChapter(progress)
                    }
                }
            }
        })
    }

    /**
     * Closes the menus only when the top menu is visible, because toggleMenu would open them
     * otherwise.
     */
    fun closeMenuIfShown() {
        if (binding.llTopMenu.isShown) {
            toggleMenu()
        }
    }

    /**
     * Fills the catalog drawer. It shows the list, sort row and chapter count, sets the sort label
     * from isReversed, and orders the cached chapter list the same way the sort click does.
     */
    suspend fun loadCatalog() {
        binding.rvMulu.show()
        binding.llBookSort.show()
        binding.tvBookName.text = viewModel.requireBook().bookName()
        binding.tvBookChapterNumber.show()
        binding.tvBookChapterNumber.text =
            i0_2.d("共" + binding.pageView.chapterList.size + "章")
        if (viewModel.isReversed) {
            binding.tvPaiXu.text = getString(R.string.book_zhengxu)
        } else {
            binding.tvPaiXu.text = getString(R.string.book_daoxu)
        }
        val cacheList = binding.pageView.loadChapterList()
        val ordered = if (viewModel.isReversed) cacheList.reversed() else cacheList
        val chapterList = ordered.map { item -> item.bookChapterData }
        //定位到当前阅读的章节
        val selection = ordered.indexOfLast { item ->
            item.cid == binding.pageView.currentChapter?.cid
        }.coerceAtLeast(0)
        // currentCid is set before setData, so the adapter already has it when the new rows bind.
        chapterMenuAdapter?.currentCid = binding.pageView.currentChapter?.cid
        chapterMenuAdapter?.setData(chapterList)
        binding.rvMulu.setSelection(selection)
    }

    /**
     * Does nothing until the loader reports it is loaded. Closing animates both menus out and
     * hides all three parts. Opening first refreshes the chapter title and the theme colours, then
     * shows the menus and animates them in. Either way, the navigation bar is hidden again and the
     * full-screen flag follows the top menu's visibility.
     */
    fun toggleMenu() {
        //1.如果数据无效，点了不能操作。
        if (!viewModel.isLoaded) return

        if (binding.llTopMenu.isShown) {
            binding.llTopMenu.startAnimation(ReaderKit.topMenuOut())
            binding.llBottomMenu.startAnimation(ReaderKit.bottomMenuOut())
            binding.llTopMenu.hide()
            binding.llCenterMenu.hide()
            binding.llBottomMenu.hide()
        } else {
            //1.名称设置
            binding.tvCurrentChapterName.text =
                binding.pageView.currentChapter?.title?.let { i0_2.d(it) }
            //2.顶部菜单图标颜色
            binding.ivToolBarBack.setColorFilter(getReadBgTheme().iconTintColorInt())
            binding.ivToolBarRefresh.setColorFilter(getReadBgTheme().iconTintColorInt())
            binding.ivToolBarMoreSetting.setColorFilter(getReadBgTheme().iconTintColorInt())
            binding.rbToolBarCloseAd.setNormalTextColor(getReadBgTheme().iconTintColorInt())
            binding.rbToolBarCloseAd.setStrokeColor(getReadBgTheme().iconTintColorInt())

            //3.顶部菜单背景
            binding.llTopMenu.setBackgroundColor(getReadBgTheme().dialogBgColorInt())
            binding.llBottomRealMenu.setBackgroundColor(getReadBgTheme().dialogBgColorInt())
            binding.llTopMenu.show()
            binding.llCenterMenu.show()
            binding.llBottomMenu.show()
            //加载动画
            binding.llTopMenu.startAnimation(ReaderKit.topMenuIn())
            binding.llBottomMenu.startAnimation(ReaderKit.bottomMenuIn())
            //判断是否展示网址栏
            val url = binding.pageView.currentChapter?.realChapterLink
            // The link row appears only for a non-null, non-empty chapter link. chapterUrl is
            // written only here, so it keeps its last value when the current chapter has no link.
            if (url != null && url.isNotEmpty()) {
                binding.llBookUrl.show()
                viewModel.chapterUrl = url
                binding.tvBookUrl.text = viewModel.chapterUrl
            } else {
                binding.llBookUrl.hide()
            }
        }
        //隐藏导航栏
        hideNavigationBar()

        //隐藏状态栏
        if (binding.llTopMenu.isShown) {
            // While the menu is shown, the full-screen flag is cleared so the status bar appears,
            // and it is set again once the menu is closed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }


    /**
     * Finishes the screen before calling super when getIntentData left no book. Otherwise the
     * steps run in this order: logging, the shelf check, attaching the page loader, bars, toolbar
     * clicks, the catalog adapter, observers, brightness, day or night views, the full-screen
     * flag, the background, audio, the load itself and the ad timer.
     */
    override fun onInitStart() {
        if (viewModel.openBook == null) {
            finish()
            return
        }
        // Resets DebugTimer.lastLogTime before the first log of this launch.
        DebugTimer.lastLogTime = 0L
        DebugTimer.log("---------------------------------启动阅读器")
        LogHub.readerLogger().log("打开Image阅读器@${viewModel.requireBook()}")
        super.onInitStart()

        inBookShelf = getMeshBookService().inBookShelf(viewModel.bookKey())

        // The loader is attached here, before startLoad is called further down.
        binding.pageView.setPageLoader(viewModel)

        statusBarHelper = SystemBarHelper.of(this)
        SystemBarHelper.fitTitleBar(this, binding.viewEmpty)

        statusBarHelper?.apply {
            darkStatusFont(false)
            navigationBarColor(BaseR.color.base_black)
            // A null full-screen setting counts as off, so both bars stay visible.
            if (getReadIsFullScreen() == true) {
                hideBar(BarVisibility.FLAG_HIDE_NAVIGATION_BAR)
            } else {
                hideBar(BarVisibility.FLAG_SHOW_BAR)
            }
            commit()
        }

        //返回按钮
        binding.ivToolBarBack.click {
            BackButtonAction(this)(it)
        }

        //关闭广告
        binding.rbToolBarCloseAd.click {
            AdButtonAction(this)(it)
        }

        //刷新界面
        binding.ivToolBarRefresh.click {
            toggleMenu()
            // The comic is loaded again when online (RetryPageClickAction).
            RetryPageClickAction(this)(it)
        }

        //阅读配置
        binding.ivToolBarMoreSetting.click {
            MoreMenuClickAction(this)(it)
        }

        // The adapter is keyed by the book key and kept in chapterMenuAdapter, so loadCatalog and
        // the sort click can fill it later.
        val adapter = ChapterMenuAdapter(viewModel.bookKey())
        binding.rvMulu.adapter = adapter
        chapterMenuAdapter = adapter
        binding.rvMulu.isFastScrollEnabled = true //快速滚动。
        // In the reversed list the row's position counts from the last chapter.
        binding.rvMulu.setOnItemClickListener(ChapterItemClickListener(this))

        binding.readerSlideView.setDrawerLockMode(1)
        binding.readerSlideView.isFocusableInTouchMode = false

        BrightObserver(this)
        val mTimeObserver = ReadTimeObserver()
        lifecycle.addObserver(mTimeObserver)
        lifecycle.addObserver(saveObserver)

        //3.阅读界面亮度处理。
        if (getBrightnessMode() == 1) {
            val bright = getBrightness()
            try {
                val lp = window.attributes
                lp.screenBrightness = bright * (1f / 255f)
                window.attributes = lp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val lp = window.attributes
                lp.screenBrightness = -1f
                window.attributes = lp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //4.日夜间的界面切换
        if (AppStore.nightMode == null) {
            AppStore.nightMode = AppStore.store().getBoolean(AppStore.nightModeKey(), false)
        }
        if (AppStore.nightMode ?: false) {//夜间模式
            // In night mode the eye-mode button and its overlay are hidden, whatever the saved
            // eye-mode setting is.
            binding.ivEyeMode.hide()
            binding.bgEyeMode.hide()
            binding.ivDayMode.setImageResource(R.drawable.book_icon_reader_baitian)
        } else {
            binding.ivEyeMode.show()
            if (getReadIsEyeMode() == true) {
                binding.bgEyeMode.show()
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_select)
            } else {
                binding.bgEyeMode.hide()
                binding.ivEyeMode.setImageResource(R.drawable.book_icon_eye_normal)
            }
            binding.ivDayMode.setImageResource(R.drawable.book_icon_reader_yejian)
        }

        //全屏显示、隐藏
        if (binding.llTopMenu.isShown) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // The root background uses the page style's background bitmap.
        binding.clRoot.background = BitmapDrawable(binding.pageView.getPageStyle().bgBitmap())
        binding.pageView.settingListener = ImageSettingsListener(this)


        //初始化悬浮广告
        /* The floating ad: AdManager.showFloatAd and its callback ReaderAudioCallback are written nowhere.
        AdManager.showFloatAd(this, ReaderAudioCallback(this, 1))
        */

        //听书的逻辑。
        val audioHelper = AudioPlayReaderHelper(this, binding.floatAudioPlay)
        // The audio helper observes the activity's lifecycle.
        audioHelper.activity.lifecycle.addObserver(audioHelper)

        //命中的书籍显示加载失败，否则开始加载
        lifecycleScope.launchOnIO {
            if (isHitBook(viewModel.bookKey())) {
                binding.pageView.showError("加载失败")
                return@launchOnIO
            }
            binding.pageView.startLoad()
        }

        //启动广告定时器
        if (adTimer.enabled) {
            adTimer.owner.lifecycleScope.launchOnIO {
                adTimer.startTimer()
            }
        }
    }

    /**
     * Hides the navigation bar again only when the full-screen setting is true and statusBarHelper
     * already exists. In every other case it does nothing.
     */
    fun hideNavigationBar() {
        if (getReadIsFullScreen() == true) {
            statusBarHelper?.apply {
                hideBar(BarVisibility.FLAG_HIDE_NAVIGATION_BAR)
                commit()
            }
        }
    }

    /**
     * Without a current book, the default back behaviour runs. Otherwise the add-to-shelf prompt
     * is used only when the remind setting is on, the book id is non-empty, the loader is loaded
     * and the book is not already in the store. Every other case returns the source id with
     * success set.
     */
    override fun onBackPressed() {
        if (viewModel.currentBook == null) {
            super.onBackPressed()
            return
        }
        val bookId = viewModel.requireBook().bookId()
        //是否提醒
        if (AppStore.settings().getAddBookRemind() &&
            !StringChecks.isEmpty(bookId) &&
            viewModel.isLoaded &&
            !viewModel.requireBook().getInBookStore()
        ) {
            // A book already on the shelf skips the prompt and returns success with the source id.
            if (inBookShelf) {
                ResultBuilder(activity).apply {
                    withString("sourceId", viewModel.currentSource().getBookSourceMainId())
                    success = true
                    finishWithResult()
                }
                return
            }
            showConfirmDialog {
                content = getString(R.string.book_xihuanjiujiarushujia)
                // Declining returns inStore as the shelf flag and the source id, without setting
                // success, and then runs the default back behaviour.
                onCancel = {
                    ResultBuilder(activity).apply {
                        withBoolean("inStore", inBookShelf)
                        withString("sourceId", viewModel.currentSource().getBookSourceMainId())
                        finishWithResult()
                    }
                    super@ActivityImageReader.onBackPressed()
                }
                // Accepting builds the shelf entry on an IO coroutine. lastReadChapter takes the
                // current chapter's title, and lastUpdateContent takes the title of the page
                // view's first chapter. addBook's result is returned as inStore, and the default
                // back behaviour then runs on the UI thread.
                onConfirm = {
                    //加入书架
                    lifecycleScope.launchOnIO {
                        ResultBuilder(activity).apply {
                            //传书源
                            withString("sourceId", viewModel.currentSource().getBookSourceMainId())
                            val service = getMeshBookService()
                            val name = viewModel.requireBook().bookName()
                            val author = viewModel.requireBook().bookAuthor()
                            val coverUrl = viewModel.requireBook().coverUrl()
                            val bookUrl = viewModel.requireBook().meshBook().bookUrl
                            val tocUrl = viewModel.requireBook().meshBook().tocUrl
                            val firstChapterTitle = binding.pageView.chapterList.firstOrNull()?.title
                            val currentChapterTitle = binding.pageView.currentChapter?.title
                            val shelfData = BookShelfData(
                                bookUUID = viewModel.requireBook().bookId(),
                                bookSourceMainId = viewModel.requireBook().bookSourceMainId(),
                                lastReadChapter = currentChapterTitle,
                                lastUpdateContent = firstChapterTitle,
                                bookUrl = bookUrl,
                                tocUrl = tocUrl,
                                name = name,
                                author = author,
                                cover = coverUrl,
                                bookType = 2
                            )
                            withBoolean("inStore", service.addBook(shelfData))
                            success = true
                            finishWithResult()
                        }
                        runOnUiThread { super@ActivityImageReader.onBackPressed() }
                    }
                }
            }
            return
        }
        ResultBuilder(activity).apply {
            withString("sourceId", viewModel.currentSource().getBookSourceMainId())
            success = true
            finishWithResult()
        }
    }


}
