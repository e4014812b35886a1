/*
 * Runs a book search against one search site, chosen by each subclass through createSite, and
 * shows that site's results page in a WebView next to a list of found books. search resets the
 * SearchSession, puts the screen into its loading state, chooses a stored cookie string for the
 * site and runs searchBooks on an IO coroutine. A SearchCallback built for each search reacts to
 * every site result, found book and completion. After each page load the WebView client copies the
 * site's cookies into the session and into preferences. showSearchResultPage rebuilds the result
 * rows from crawler.results, and site and crawler are shared by all of these parts.
 */
package com.frame.book.page.search.view

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.f0_2
import com.book.find.page.detail.DetailRefreshListener
import com.book.find.page.topic.ObserverDispatcher
import com.dorvilin.base.ext.mainScope
import com.frame.book.crawl.SearchCallback
import com.frame.book.crawl.SearchSession
import com.frame.book.crawl.site.BaiduSite
import com.frame.book.crawl.site.BingSite
import com.frame.book.crawl.site.Qihu360Site
import com.frame.book.crawl.site.SearchSite
import com.frame.book.crawl.site.SougouSite
import com.frame.book.databinding.BookDialogWebSearchResultItemBinding
import com.frame.book.databinding.BookFragmentWebSearchBinding
import com.frame.book.page.search.SearchViewModel
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import com.frame.plank.bean.WebBookBean
import com.frame.plank.extend.completeIfActive
import com.frame.plank.widget.ui.FragmentCommon
import app.util.ContextUtils
import utils.ResUtils
import app.util.ToastManager
import viewext.click
import viewext.hide
import viewext.show
import text.StringUtils
import config.AppConfig
import span.ContentSpan
import com.frame.tts.baidu2.UserAgents
import viewbinding.FragmentBindingLazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

abstract class FragmentBaseSearchWeb : FragmentCommon(), SearchHintPage {

    abstract fun createSite(): SearchSite

    val binding by FragmentBindingLazy(BookFragmentWebSearchBinding::class) { layoutInflater }
    override val viewModel by activityViewModels<SearchViewModel>()

    /**
     * createSite runs here while the base class is still being constructed, so an override must
     * not read fields of the subclass. Each fragment instance gets one site and one session for
     * its whole life.
     */
    val site: SearchSite = createSite()
    val crawler: SearchSession = SearchSession(site)
    /**
     * Holds whichever job was started last, either the loading timer or the search coroutine.
     * Every completion path completes it and then sets it to null.
     */
    private var searchJob: Job? = null
    private val lifecycleObserver = SearchSourceLifecycleObserver(this)
    /** A new search word from the screen starts the crawl. */
    override val changeObserver = ObserverDispatcher(this, 2)

    override fun onInitStart() {
        super.onInitStart()
        lifecycle.addObserver(lifecycleObserver)

        binding.webView.apply {
            webViewClient = webClient
            webChromeClient = chromeClient
            // A fixed 100 percent scale, together with the text zoom of 100 below, shows the page
            // without extra scaling.
            setInitialScale(100)

            settings.apply {
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Picks one entry of UserAgents.list at random. With 5 entries, nextInt(5) gives
                // an index from 0 to 4, and an empty list would make nextInt throw.
                setUserAgentString(
                    UserAgents.list[Random().nextInt(UserAgents.list.size)]
                )

                cacheMode = WebSettings.LOAD_DEFAULT//设置缓存
                setTextZoom(100);//设置文本的缩放倍数
                javaScriptEnabled = true//启用js
                blockNetworkImage = false;//设置是否加载图片，false 为加载
                loadsImagesAutomatically = true;//支持自动加载图片
                javaScriptCanOpenWindowsAutomatically = true;//设置js可以直接打开窗口，如window.open()
                allowFileAccess = true; //设置可以访问文件
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //内容布局方式
                setSupportZoom(true)//设置是否支持缩放
                builtInZoomControls = false;//设置是否使用内置的缩放机制
                useWideViewPort = true;//使用宽视口
                setSupportMultipleWindows(true);//支持多窗口
                loadWithOverviewMode = true;//缩放至屏幕的大小
                displayZoomControls = false;//隐藏原生的缩放控件

                domStorageEnabled = true//开启 DOM storage API 功能
                databaseEnabled = true;//开启 database storage API 功能
                setDatabasePath(this@FragmentBaseSearchWeb.context?.filesDir?.absolutePath + "/domcache");//数据库存放路径
                setGeolocationEnabled(false)//禁用定位
                setRenderPriority(WebSettings.RenderPriority.HIGH)//提高渲染优先级
                setPluginState(WebSettings.PluginState.ON_DEMAND)//按需加载插件
                setSaveFormData(true)//保存表单数据
            }

        }

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.plank_app_common_color)
            // Pull-to-refresh is handled by DetailRefreshListener, which receives this fragment.
            setOnRefreshListener(DetailRefreshListener(this@FragmentBaseSearchWeb))
        }

    }

    override fun onInitViewClick() {
        binding.rlSearchResult.click {}
        // Cancelling resets the session and then checks results. When any results are present,
        // rlShowBook stays visible as a way back to the result page; otherwise it is hidden.
        binding.ivCancelSearch.click {
            crawler.reset()
            binding.rlSearchResult.hide()
            if (crawler.results.isEmpty()) binding.rlShowBook.hide()
            else {
                binding.rlShowBook.show()
                binding.rlShowBook.click {
                    showSearchResultPage()
                }
            }
        }
        binding.ivCloseResult.click {
            // Closing the result view runs exactly the cancel path above.
            binding.ivCancelSearch.callOnClick()
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    private fun createSearchCallback() = object : SearchCallback {
        // Index 0 is handled like a finished search: the session is reset, the job is completed,
        // and the refresh spinner and overlay are hidden without showing any results. Any other
        // index shows the result page when isDataValid is true. In test builds it also reveals a
        // log label that copies logBuffer to the clipboard.
        override fun onSiteSearched(index: Int, isDataValid: Boolean) {
            if (index == 0) {
                crawler.reset()
                searchJob?.completeIfActive()
                searchJob = null

                lifecycleScope.mainScope {
                    binding.swipeRefresh.isRefreshing = false
                    binding.rlSearchResult.hide()
                }
                return
            }
            if (isDataValid) showSearchResultPage()
            if (AppConfig.isTestApp) {
                binding.tvSearchLog.show()
                binding.tvSearchLog.click {
                    ContextUtils.copyToClipboard(activity, crawler.logBuffer.toString())
                    ToastManager.getInstance().showToast(0, "复制成功,可以通过微信发我")
                }
            }
        }

        // Uses the same teardown as the index 0 case. search also calls it when searchBooks
        // throws.
        override fun onSearchComplete() {
            crawler.reset()
            searchJob?.completeIfActive()
            searchJob = null

            lifecycleScope.mainScope {
                binding.swipeRefresh.isRefreshing = false
                binding.rlSearchResult.hide()
            }
        }

        // This is not part of SearchCallback. search calls it directly before the IO job starts,
        // and because it changes views and loads the WebView it must run on the main thread.
        fun startSearch() {
            if (AppConfig.isTestApp) {
                binding.tvSearchLog.hide()
            }
            binding.rlSearchResult.show()
            binding.llSearchResult.hide()
            binding.llSearchLoading.show()

            viewModel.timestamp.value = SystemClock.currentThreadTimeMillis()    //记录搜索开始的时间戳
            // Kept so the result page and teardown can complete it: it counts the seconds on the
            // loading label until then.
            searchJob = lifecycleScope.mainScope {
                binding.swipeRefresh.isRefreshing = false
                LoadingTimerCoroutine(this@FragmentBaseSearchWeb)(this)
            }
            // The WebView always shows page 1 of the site's results for the keyword that search
            // has just set.
            val url = site.buildPageUrl(1)
            // In this class log.cookies holds a user-agent string, so this line sets the WebView's
            // agent from the session.
            binding.webView.settings.userAgentString = crawler.log.cookies
            binding.webView.loadUrl(url)
        }

        // Each found book redraws the whole result page, so the list grows as results arrive.
        override fun onBookFound(book: WebBookBean) {
            showSearchResultPage()
        }
    }

    /**
     * Must be called on the main thread, because startSearch touches views. Reset, log clearing
     * and results clearing all run before startSearch, so the new search starts from an empty
     * result list and an empty log.
     */
    fun search(key: String) {
        val searchCallback = createSearchCallback()
        crawler.run {
            reset() //取消之前的搜索
            site.keyword = key // 使用新关键字
            logBuffer.setLength(0) // 清空日志
            results.clear() // 清空结果
            searchCallback.startSearch()
            this.log.cookies = UserAgents.list[Random().nextInt(UserAgents.list.size)]
            // 读取当前站点已保存的 Cookie
            if (this.log.headers.isEmpty()) {
                // The current site is matched by comparing its siteName with the siteName of a
                // fresh instance of each site class.
                this.log.headers = when (site.siteName()) {
                    BaiduSite().siteName() -> {
                        if (StringUtils.isEmpty(ReadSettingManager.baiduCookie)) {
                            ReadSettingManager.baiduCookie =
                                ReadSettingManager.sp
                                    .getStringOr(ReadSettingManager.baiduCookieKey, "")
                        }
                        ReadSettingManager.baiduCookie
                    }
                    Qihu360Site().siteName() -> {
                        if (StringUtils.isEmpty(ReadSettingManager.qihuCookie)) {
                            ReadSettingManager.qihuCookie =
                                ReadSettingManager.sp
                                    .getStringOr(ReadSettingManager.qihuCookieKey, "")
                        }
                        ReadSettingManager.qihuCookie
                    }
                    SougouSite().siteName() -> {
                        if (StringUtils.isEmpty(ReadSettingManager.sougouCookie)) {
                            ReadSettingManager.sougouCookie =
                                ReadSettingManager.sp
                                    .getStringOr(ReadSettingManager.sougouCookieKey, "")
                        }
                        ReadSettingManager.sougouCookie
                    }
                    BingSite().siteName() -> {
                        if (StringUtils.isEmpty(ReadSettingManager.bingCookie)) {
                            ReadSettingManager.bingCookie =
                                ReadSettingManager.sp
                                    .getStringOr(ReadSettingManager.bingCookieKey, "")
                        }
                        ReadSettingManager.bingCookie
                    }
                    else -> ""
                }
            }
            log.logMessage("生成的UA：${log.cookies}")
            // 启动搜索协程
            searchJob = scope.launch(Dispatchers.IO) {
                try {
                    searchBooks(searchCallback)
                } catch (e: Throwable) {
                    searchCallback.onSearchComplete()
                }
            }
        }

    }

    private val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Skips cookie capture when the activity is finishing, and also when it is null,
            // because null == false is false.
            if (activity?.isFinishing == false) {
                // runCatching keeps a failing CookieManager or preference write from breaking the
                // page load.
                runCatching {
                    val cookieManager = CookieManager.getInstance()
                    var cookieStr = cookieManager.getCookie(url)
                    // The same cookie string goes into the running session and into per-site
                    // storage, where search reads it back the next time.
                    crawler.log.headers = cookieStr
                    ReadSettingManager.setSiteCookie(site, cookieStr)
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: String): Boolean {
            // Returning false lets the WebView load every navigation itself.
            return false
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden. Any lower value, for example 40, shows the bar at that
            // position.
            if (newProgress == 100) binding.progressBar.hide()
            else {
                binding.progressBar.show()
                binding.progressBar.progress = newProgress
            }
        }
    }

    private fun showSearchResultPage() {
        // Serialises callers such as onBookFound and onSiteSearched on the fragment's monitor, so
        // two callers never rebuild the list at the same time.
        synchronized(this@FragmentBaseSearchWeb) {
            searchJob?.completeIfActive()
            searchJob = null
            binding.rlSearchResult.show()
            binding.llSearchResult.show()
            binding.llSearchLoading.hide()
            binding.rlShowBook.hide()

            binding.tvSearchKey.text = "《${site.keyword}》"
            f0_2.h(
                binding.tvResultCount,
                false,
                ContentSpan().apply {
                    text = "共有 "
                    color = ResUtils.getColor(R.color.plank_app_text_h2_color)
                }, ContentSpan().apply {
                    // The middle span is the result count. For example, 3 entries in
                    // crawler.results give "3" in the common color between the two grey parts.
                    text = crawler.results.size.toString()
                    color = ResUtils.getColor(R.color.plank_app_common_color)
                }, ContentSpan().apply {
                    text = " 个站点可阅读"
                    color = ResUtils.getColor(R.color.plank_app_text_h2_color)
                }
            )
            // Rows are rebuilt from scratch on each call, so repeated calls do not duplicate
            // entries.
            binding.llResultBook.removeAllViews()
            crawler.results.forEach { bookInfo ->
                BookDialogWebSearchResultItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.llResultBook,
                    false
                )
                    .also { binding ->
                        binding.tvTitle.text = "《${bookInfo.bookName}》"
                        binding.tvSource.text = bookInfo.bookLink
                        // Inside also, binding names the row binding, so the fragment's own
                        // binding needs the qualified this.
                        this@FragmentBaseSearchWeb.binding.llResultBook.addView(binding.root)
                        binding.root.click {
                            // Tapping a row opens the detail page for that book on this fragment's
                            // site through the shared SearchViewModel.
                            viewModel.navigateToDetailWeb(this@FragmentBaseSearchWeb, site, bookInfo)
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // searchJob is completed and cleared before the session is reset, the same order
        // onSearchComplete uses.
        searchJob?.completeIfActive()
        searchJob = null
        crawler.reset()
    }
}
