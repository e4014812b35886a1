/*
 * Hosts a WebView. onCreate sets the caller's title, enables JavaScript and DOM storage, ties page
 * progress to the progress bar and loads pageUrl. Back walks the WebView's history before leaving,
 * and the WebView is destroyed with the activity.
 */
package com.book.find.page.rss.read

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.databinding.FindActivityRssReadBinding
import com.frame.plank.widget.ui.ActivityCommon
import viewbinding.ActivityBindingLazy

/**
 * Shows an RSS page: the article's link when one is given, else the source's own url ("origin")
 * of a single-page source. The title comes from the caller. Downloads the page offers are
 * dropped (RssDownloadListener).
 */
@Route(path = "/find/ReadRss")
class ReadRssActivity : ActivityCommon() {

    private val binding by ActivityBindingLazy(FindActivityRssReadBinding::class) { layoutInflater }

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun bindRootView(): View = binding.root

    /**
     * The page shown: the link, or the origin when there is no link.
     */
    val pageUrl: String
        get() = intent.getStringExtra("link").takeUnless { it.isNullOrEmpty() }
            ?: intent.getStringExtra("origin").orEmpty()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarText(intent.getStringExtra("title"))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.setDownloadListener(RssDownloadListener())
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar hides at 100 and shows again when a new page reports progress below
                // that.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // pageUrl reads the intent on every access. When link and origin are both empty, nothing
        // is loaded and the page stays blank.
        if (pageUrl.isNotEmpty()) {
            binding.webView.loadUrl(pageUrl)
        }
    }

    override fun onBackPressed() {
        // Back from a followed link returns to the earlier page; only at the first page does the
        // activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
