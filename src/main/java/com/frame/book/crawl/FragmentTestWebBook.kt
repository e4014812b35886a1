/*
 * Shows, one row per result, what a test crawl of a list of site URLs finds. The sites sit in
 * bookSiteList, exposed as urls, and startTest runs the refresh action. That action resets the
 * crawler's cacheConfig and starts one IO coroutine per site on crawler.scope. It gathers callback
 * results into crawlResults, which onComplete hands to the adapter. With no sites, the
 * TestWebBookLoadingCallback state is shown instead, and a title-bar button opens a QR scanner
 * handled by ItemSelectedHandler.
 */
package com.frame.book.crawl

import android.graphics.Color
import android.view.View
import viewbinding.viewBindings
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.c_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.page.home.ItemSelectedHandler
import com.dorvilin.base.ext.toArrayList
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.crawl.site.BookSite
import com.frame.plank.bean.WebBookBean
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/book/FragmentTestWebBook")
class FragmentTestWebBook : FragmentRefreshList() {

    /**
     * Bound through the viewBindings delegate; the content view, list and refresh layout that the
     * base class asks for all come from this one binding.
     */
    private val viewBinding: PlankFragmentRefreshListBinding by viewBindings()

    override fun getContentView(): View = viewBinding.root
    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems
    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    /**
     * Each TestWebBookResult row is drawn by TestWebBookItemProvider, and taps on a row go to a
     * WebBookClickListener.
     */
    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            TestWebBookResult::class.java,
            TestWebBookItemProvider().setOnItemClickListener(WebBookClickListener())
        )
    }

    override fun getTitleBarText(): String = "测试全网"

    override fun isRefreshEnabled(): Boolean = true
    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true

    override fun configureLoadSir(builder: LoadSir.Builder?) {
        builder?.addCallback(TestWebBookLoadingCallback())
    }

    /**
     * Stops the refresh indicator before showing TestWebBookLoadingCallback as the empty state;
     * called when the view is ready and when a refresh finds no sites.
     */
    override fun showLoadSirEmptyDefault() {
        loadHelper.finishRefresh()
        loadService?.showCallback(TestWebBookLoadingCallback::class.java)
    }

    private val bookSiteList: MutableList<String> = ArrayList()
    private val crawler = TestCrawl()

    /** The sites to test, as a scan hands them in (ItemSelectedHandler's scan role). */
    val urls: MutableList<String> get() = bookSiteList

    /** Crawls each site of [urls] (the list's refresh action). */
    fun startTest() = loadHelper.refresh()

    override fun initViews() {
        val controller = loadHelper
        controller.setRefreshAction {
            updateEmptyState()
            val bookSourceList = bookSiteList
            // With no sites no coroutine is launched, so the empty state is shown and the action
            // returns early.
            if (bookSourceList.isEmpty()) {
                showLoadSirEmptyDefault()
                return@setRefreshAction
            }
            // Cleared before any coroutine starts, so rows from the previous refresh are not shown
            // again.
            crawlResults.clear()
            // onSearch adds a URL-only row and onBookFound adds a row with the book, so one site
            // can yield several rows; of the three, only onComplete touches the UI.
            val cb: BookCallback = object : BookCallback {
                override fun onBookFound(url: String, bookInfo: WebBookBean) {
                    crawlResults.add(TestWebBookResult(url, bookInfo))
                }

                override fun onComplete() {
                    showLoadSirSuccess()
                    controller.finishLoadMore(1)
                    adapter.refresh(crawlResults.toArrayList())
                }

                override fun onSearch(url: String) {
                    crawlResults.add(TestWebBookResult(url))
                }
            }
            // Counts, threshold and registration are all set before the launches below, so every
            // coroutine of this run starts from the same state; register gets 1 and the site
            // count, for example 3 for three URLs.
            val cacheConfig = crawler.cacheConfig
            cacheConfig.counts.clear()
            cacheConfig.threshold = 1
            cacheConfig.register(
                1,
                bookSourceList.size
            )

            // Each URL becomes a BookSite whose realUrl and rawUrl are the same string, and each
            // site gets its own IO coroutine, so callbacks can arrive from several threads at
            // once.
            bookSourceList.map {
                BookSite(realUrl = it, rawUrl = it)
            }.forEach { source ->
                crawler.scope.launch(Dispatchers.IO) {
                    searchBookCoroutine(
                        source,
                        crawler,
                        cb
                    )
                }
            }
        }
    }

    /**
     * Copy-on-write because the callbacks may add from several IO threads at once; it is
     * initialized at construction, before any refresh runs.
     */
    private val crawlResults = CopyOnWriteArrayList<TestWebBookResult>()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewReady() {
        super.onViewReady()
        showLoadSirEmptyDefault()
        // The button builds a QrConfig, sets it, and starts the scan with an ItemSelectedHandler
        // that holds this fragment and 1.
        getCommonActivity().getSimpleTitleBar()?.addTextView("扫一扫") {
            val config: QrConfig = QrConfig().apply {
                des_text = "(全网)"
                show_des = false
                show_light = true
                show_title = true
                show_album = true
                CORNER_COLOR = Color.WHITE
                LINE_COLOR = Color.WHITE
                line_speed = 2000
                scan_type = 1
                scan_view_type = 1
                custombarcodeformat = 25
                play_sound = true
                need_crop = true
                only_center = true
                title_text = "全网"
                TITLE_BACKGROUND_COLOR = Color.BLUE
                TITLE_TEXT_COLOR = Color.BLACK
                show_zoom = false
                auto_zoom = false
                finger_zoom = false
                SCREEN_ORIENTATION = 1
                double_engine = false
                open_album_text = "选择要识别的图片"
                loop_scan = false
                loop_wait_time = 5000
                line_style = 1
                auto_light = false
                show_vibrator = false
            }
            c_2.a().a = config
            c_2.a().b(activity, ItemSelectedHandler(this, 1))
        }
    }
}
